/*
 * Second step of an audio call: once the check reports a non-null CheckPodcastBean with code 0, it
 * opens AVChatActivity through startAVChat with the bar's groupId, the call type's numeric value
 * and the prepared user info.
 */
package app.chat.list;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.bean.CheckPodcastBean;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;

/**
 * 音频通话回调
 */

public final class AudioCallCallback implements SimpleCallback {
    public final GroupInputBar practice;
    public final AVChatType callType;


    public final UserDetailInfo info;


    public AudioCallCallback(GroupInputBar groupInputBar, AVChatType type, UserDetailInfo detailInfo) {
        this.practice = groupInputBar;
        this.callType = type;
        this.info = detailInfo;
    }

    @Override
    public final void onResult(@Nullable int i, @Nullable Object obj, @Nullable int code) {
        // Both a result object and code 0 are required; otherwise nothing happens and no message
        // is shown.
        if (((CheckPodcastBean) obj) != null && code == 0) {
            int value = this.callType.getValue();
            int i2 = AVChatActivity.NO_SOURCE;
            AVChatActivity.startAVChat(this.practice.context, this.practice.groupId, value, this.info);
        }
    }


}
