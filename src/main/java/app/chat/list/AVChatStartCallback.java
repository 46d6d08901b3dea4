/*
 * Handles the server reply that comes before an outgoing call. On code 200 with an empty message,
 * it builds a UserDetailInfo from the input bar's extraInfo, the avatar found for groupId and the
 * conversation id in the payload. It then calls ServerApi.checkPodcast with a follow-up callback:
 * kind 2 with CallStartCallback for video, kind 1 with AudioCallCallback for audio. A non-empty
 * message is shown as a toast, and other codes and request errors give no feedback.
 */
package app.chat.list;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.chat.bean.AVReadyBean;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 音视频通话打开
 */

class AVChatStartCallback extends Callback {
    /**
     * Input bar that supplies the context, groupId and extraInfo used for the call.
     */
    public final GroupInputBar practice;
    public final boolean isVideo;

    public AVChatStartCallback(GroupInputBar groupInputBar, Context context, boolean z) {
        super(context);
        this.practice = groupInputBar;

        // Picks the video branch in onResponse; false means an audio call.
        this.isVideo = z;
    }

    @Override
    public final void onError(Call call, Exception exception) {

    }

    @Override
    public final void onResponse(Object obj) {
        BaseModel baseModel = (BaseModel) obj;
        int code = baseModel.getC();
        String baseUrl = ApiUrls.BASE_URL;
        // Only code 200 goes on; a 200 reply that carries a message is shown as text instead of
        // starting a call.
        if (code == 200) {
            if (TextUtils.isEmpty(baseModel.getM())) {
                UserDetailInfo userDetailInfo;
                int conversation_id;
                AVChatType type;
                if (this.isVideo) {
                    conversation_id = ((AVReadyBean) baseModel.getP()).getConversation_id();
                    type = AVChatType.VIDEO;
                    userDetailInfo = new UserDetailInfo();
                    userDetailInfo.setNickName(this.practice.extraInfo);
                    // If the provider returns null for groupId, no check is started and the call
                    // does not begin, although the conversation id was already read.
                    UserInfo c2 = ServerApi.getUserInfoProvider().d(this.practice.groupId);
                    if (c2 != null) {
                        userDetailInfo.setUserAvatar(c2.getAvatar());
                        userDetailInfo.setConversation_id(conversation_id);
                        ServerApi.checkPodcast(this.practice.context, 2, this.practice.groupId, new CallStartCallback(this.practice, type, userDetailInfo));
                    }
                } else {
                    conversation_id = ((AVReadyBean) baseModel.getP()).getConversation_id();
                    type = AVChatType.AUDIO;
                    userDetailInfo = new UserDetailInfo();
                    userDetailInfo.setNickName(this.practice.extraInfo);
                    UserInfo c2 = ServerApi.getUserInfoProvider().d(this.practice.groupId);
                    if (c2 != null) {
                        userDetailInfo.setUserAvatar(c2.getAvatar());
                        userDetailInfo.setConversation_id(conversation_id);
                        ServerApi.checkPodcast(this.practice.context, 1, this.practice.groupId, new AudioCallCallback(this.practice, type, userDetailInfo));
                    }
                }
            } else {
                com.google.android.gms.common.internal.ToastHelper.show("" + baseModel.getM());
            }
        }
    }
}
