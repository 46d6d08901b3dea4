/*
 * Handles the server's reply to a call-readiness check made for the user shown in
 * UserSquareActivity, and on success starts the actual call request. A code of 200 with an empty
 * message means ready: the conversation id from the AVReadyBean payload and the user's nickname
 * and avatar go into a UserDetailInfo, which is handed with the call type to the launch callback
 * passed to ServerApi.requestCall. A non-empty message is shown instead; other codes and network
 * errors produce nothing.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.chat.bean.AVReadyBean;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.dynamic.listener.AvChatLaunchCallback;
import app.dynamic.listener.AvChatLaunchRetryCallback;

class AvChatReadyCallback extends Callback {
    public final UserSquareActivity activity;

    public final boolean isVideoCall;

    public AvChatReadyCallback(UserSquareActivity activity, Context context, boolean isVideoCall) {
        super(context);
        this.activity = activity;
        this.isVideoCall = isVideoCall;
    }

    /**
     * Network failures are ignored, with no toast and no retry.
     */
    @Override
    public final void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public final void onResponse(Object response) {
        BaseModel bean = (BaseModel) response;
        if (bean.getC() == 200) {
            if (TextUtils.isEmpty(bean.getM())) {
                if (isVideoCall) {
                    int conversationId = ((AVReadyBean) bean.getP()).getConversation_id();
                    AVChatType type = AVChatType.VIDEO;
                    UserDetailInfo info = new UserDetailInfo();
                    info.setNickName(activity.userBean.getNickname());
                    info.setUserAvatar(activity.userBean.getAvatar());
                    info.setConversation_id(conversationId);
                    // Video calls send request type 2 and use AvChatLaunchCallback; the audio
                    // branch below sends 1 with AvChatLaunchRetryCallback.
                    ServerApi.requestCall(activity, 2, activity.userBean.getUser_id(), new AvChatLaunchCallback(activity, type, info));
                } else {
                    int conversationId = ((AVReadyBean) bean.getP()).getConversation_id();
                    AVChatType type = AVChatType.AUDIO;
                    UserDetailInfo info = new UserDetailInfo();
                    info.setNickName(activity.userBean.getNickname());
                    info.setUserAvatar(activity.userBean.getAvatar());
                    info.setConversation_id(conversationId);
                    ServerApi.requestCall(activity, 1, activity.userBean.getUser_id(), new AvChatLaunchRetryCallback(activity, type, info));
                }

            } else {
                ToastHelper.show("" + bean.getM());
            }
        }
    }
}
