/*
 * Final step of the audio call chain: once the server's call-check reply arrives, it opens the
 * call screen for the target in the prepared UserDetailInfo, passing the stored call type's value
 * as the mode.
 */
package app.call;

import android.content.Context;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.bean.CheckPodcastBean;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;

public final class AudioCallReadyCallback implements SimpleCallback {
    public final Context context;
    public final UserDetailInfo info;
    public final AVChatType type;

    public AudioCallReadyCallback(Context context2, UserDetailInfo userDetailInfo, AVChatType aVChatType) {
        this.context = context2;
        this.info = userDetailInfo;
        this.type = aVChatType;
    }

    /**
     * Only the payload matters: a null result ends the flow without feedback, any non-null bean
     * starts the call, and the two int arguments are not used.
     */
    public final void onResult(@Nullable int i, @Nullable Object obj, @Nullable int i2) {
        if (((CheckPodcastBean) obj) != null) {
            Context context2 = this.context;
            UserDetailInfo userDetailInfo = this.info;
            AVChatActivity.startAVChat(context2, userDetailInfo.getToUserid(), this.type.getValue(), userDetailInfo);
        }
    }
}
