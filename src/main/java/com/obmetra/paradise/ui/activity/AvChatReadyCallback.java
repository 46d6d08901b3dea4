/*
 * Handles the server's reply to a call-readiness check started from a person's dynamics screen,
 * and on success places an audio or video call. A 200 code with an empty message reads the
 * conversation id from the AVReadyBean payload. It builds a UserDetailInfo from the activity's
 * userInfo nickname and avatar, then calls ServerApi.requestCall for that profile's user_id. A 200
 * reply with a message shows the message as a toast. Other codes and network errors are ignored.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.chat.bean.AVReadyBean;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

class AvChatReadyCallback extends Callback {
    public final PersonDynamaicActivity activity;
    /**
     * Selects the call branch. True sends call kind 2 with AVChatType.VIDEO and a
     * DynamicAVChatCallback; false sends kind 1 with AVChatType.AUDIO and a
     * DynamicAVChatStartCallback.
     */
    public final boolean isVideo;

    public AvChatReadyCallback(PersonDynamaicActivity activity, Context context, boolean isVideo) {
        super(context);
        this.activity = activity;
        this.isVideo = isVideo;
    }

    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(Object response) {
        BaseModel responseX = (BaseModel) response;
        int code = responseX.getC();
        String baseUrl = ApiUrls.baseUrl;
        if (code == 200) {
            // On a 200 reply, a non-empty message is shown to the user instead of being treated as
            // data. The payload is cast and read only when the message is empty.
            if (TextUtils.isEmpty(responseX.getM())) {
                AVChatType type;
                UserDetailInfo userDetailInfo;
                int conversationId;
                if (isVideo) {
                    // getP() must hold an AVReadyBean here; a null payload throws on
                    // getConversation_id.
                    conversationId = ((AVReadyBean) responseX.getP()).getConversation_id();
                    int requestCode = PersonDynamaicActivity.REQUEST_CODE;
                    type = AVChatType.VIDEO;
                    userDetailInfo = new UserDetailInfo();
                    userDetailInfo.setNickName(activity.userInfo.getNickname());
                    userDetailInfo.setUserAvatar(activity.userInfo.getAvatar());
                    userDetailInfo.setConversation_id(conversationId);

                    // The kind 2 passed here pairs with the video branch, while the audio branch
                    // below passes 1. Both branches build the same UserDetailInfo and differ only
                    // in kind, type and callback class.
                    ServerApi.requestCall(activity, 2, activity.userInfo.getUser_id(), new DynamicAVChatCallback(activity, type, userDetailInfo));
                } else {
                    conversationId = ((AVReadyBean) responseX.getP()).getConversation_id();
                    int requestCode = PersonDynamaicActivity.REQUEST_CODE;
                    type = AVChatType.AUDIO;
                    userDetailInfo = new UserDetailInfo();
                    userDetailInfo.setNickName(activity.userInfo.getNickname());
                    userDetailInfo.setUserAvatar(activity.userInfo.getAvatar());
                    userDetailInfo.setConversation_id(conversationId);

                    ServerApi.requestCall(activity, 1, activity.userInfo.getUser_id(), new DynamicAVChatStartCallback(activity, type, userDetailInfo));
                }
            } else {
                com.google.android.gms.common.internal.ToastHelper.show("" + responseX.getM());
            }
        }
    }
}
