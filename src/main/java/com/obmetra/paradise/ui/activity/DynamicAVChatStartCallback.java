/*
 * Opens an audio or video call with the person page's user once a check callback delivers a
 * result. It hands over the page's user id, the call type's value and the given user detail info.
 */
package com.obmetra.paradise.ui.activity;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.bean.CheckPodcastBean;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;

public final class DynamicAVChatStartCallback implements SimpleCallback {

    public final PersonDynamaicActivity personDynamicActivity;
    public final AVChatType avChatType;
    public final UserDetailInfo userDetailInfo;

    public DynamicAVChatStartCallback(PersonDynamaicActivity personDynamicActivity, AVChatType avChatType,
                                      UserDetailInfo userDetailInfo) {
        this.personDynamicActivity = personDynamicActivity;
        this.avChatType = avChatType;
        this.userDetailInfo = userDetailInfo;
    }

    @Override
    public void onResult(@Nullable int errorCode, @Nullable Object obj, @Nullable int requestCode) {
        // A null result ends the callback without a call, and the error and request codes play no
        // part. Any non-null result must be a CheckPodcastBean, or the cast throws
        // ClassCastException.
        if ((CheckPodcastBean) obj != null) {
            AVChatActivity.startAVChat(personDynamicActivity, personDynamicActivity.userInfo.getUser_id(),
                    avChatType.getValue(), userDetailInfo);
        }
    }
}
