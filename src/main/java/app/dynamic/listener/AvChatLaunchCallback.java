/*
 * Starts an audio or video call from the user-square screen once a podcast check returns. The
 * activity, call type and peer details are captured at construction and read when the result
 * arrives. A non-null result starts AVChatActivity with the activity's user id and the call type's
 * integer value.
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

public final class AvChatLaunchCallback implements SimpleCallback {

    @NotNull
    public final UserSquareActivity activity;

    @NotNull
    public final AVChatType chatType;

    @NotNull
    public final UserDetailInfo userDetailInfo;


    public AvChatLaunchCallback(@NotNull UserSquareActivity var1, @NotNull AVChatType var2, @NotNull UserDetailInfo var3) {
        super();
        this.activity = var1;
        this.chatType = var2;
        this.userDetailInfo = var3;
    }

    public void onResult( int i, @Nullable Object o, int i1) {
        UserSquareActivity activity = this.activity;
        // The result object is cast straight to CheckPodcastBean. A null result starts no call and
        // gives the user no feedback.
        CheckPodcastBean result = (CheckPodcastBean) o;
        if (result != null) {
            String var3 = activity.userInfo.getUser_id();
            int var5 = this.chatType.getValue();
            int var6 = AVChatActivity.NO_SOURCE;
            // The call type is passed as its integer value, and the user id is read from the
            // activity at result time rather than at construction.
            AVChatActivity.startAVChat(activity, var3, var5, this.userDetailInfo);
        }
    }

}
