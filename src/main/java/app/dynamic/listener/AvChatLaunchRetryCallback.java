/*
 * Opens an audio or video call from the user-square screen after a podcast check answers. The
 * activity, call type and peer details are fixed at construction. When the answer object is
 * non-null, AVChatActivity is started with the activity's current user id and the type's integer
 * value.
 */
package app.dynamic.listener;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.bean.CheckPodcastBean;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;

import org.jetbrains.annotations.NotNull;

public final class AvChatLaunchRetryCallback implements SimpleCallback {

    @NotNull
    public final UserSquareActivity activity;

    @NotNull
    public final AVChatType chatType;

    @NotNull
    public final UserDetailInfo userDetailInfo;


    public AvChatLaunchRetryCallback(@NotNull UserSquareActivity var1, @NotNull AVChatType var2, @NotNull UserDetailInfo var3) {
        super();
        this.activity = var1;
        this.chatType = var2;
        this.userDetailInfo = var3;
    }

    public void onResult( int i, @Nullable Object o, int i1) {
        UserSquareActivity activity = this.activity;
        // The answer is cast directly to CheckPodcastBean. A null answer ends the callback
        // silently without starting a call.
        CheckPodcastBean result = (CheckPodcastBean) o;
        if (result != null) {
            String var3 = activity.userInfo.getUser_id();
            int var5 = this.chatType.getValue();
            int var6 = AVChatActivity.NO_SOURCE;
            // The user id comes from the activity's userInfo at the moment the result arrives, not
            // from the captured details.
            AVChatActivity.startAVChat(activity, var3, var5, this.userDetailInfo);
        }
    }

}
