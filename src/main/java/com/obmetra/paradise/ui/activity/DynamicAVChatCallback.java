/*
 * Starts an audio or video call to the user shown on the person page when a check callback reports
 * back. It passes that user's id, the value of the chosen call type and the stored user detail
 * info.
 */
package com.obmetra.paradise.ui.activity;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.bean.CheckPodcastBean;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;

public final class DynamicAVChatCallback implements SimpleCallback {

    public final PersonDynamaicActivity personDynamicActivity;
    public final AVChatType avChatType;
    public final UserDetailInfo userDetailInfo;

    public DynamicAVChatCallback(PersonDynamaicActivity personDynamicActivity, AVChatType avChatType,
                                 UserDetailInfo userDetailInfo) {
        this.personDynamicActivity = personDynamicActivity;
        this.avChatType = avChatType;
        this.userDetailInfo = userDetailInfo;
    }

    @Override
    public void onResult(@Nullable int errorCode, @Nullable Object obj, @Nullable int requestCode) {
        // Only a non-null result opens the call, and errorCode and requestCode are not read. A
        // non-null result that is not a CheckPodcastBean makes the cast throw ClassCastException.
        if ((CheckPodcastBean) obj != null) {
            AVChatActivity.startAVChat(personDynamicActivity, personDynamicActivity.userInfo.getUser_id(),
                    avChatType.getValue(), userDetailInfo);
        }
    }
}
