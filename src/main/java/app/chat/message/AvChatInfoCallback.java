/*
 * Handles the server's reply to a call-readiness request made from the chat bottom panel. A reply
 * with code 200 and a non-empty m field is shown as a toast. A reply with code 200 and an empty m
 * field looks up the chat partner in the user-info cache; if an entry is found, it opens the call
 * price popup with mode 2 for video or 1 for voice. Errors and other codes are dropped silently.
 */
package app.chat.message;

import android.content.Context;
import android.text.TextUtils;

import com.loc.UserProfileCache;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.chat.bean.AVReadyBean;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import app.call.CallLauncher;
import okhttp3.Call;

class AvChatInfoCallback extends Callback<BaseModel<AVReadyBean>> {
    /**
     * Chooses which branch runs and so which mode number goes to the price popup.
     */
    public final boolean isVideo;
    public final ChatBottomPanel panel;
    public AvChatInfoCallback(ChatBottomPanel panel, Context context, boolean isVideo) {
        super(context);
        this.panel=panel;
        this.isVideo = isVideo;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<AVReadyBean> response) {
        BaseModel baseModel = (BaseModel) response;
        int code = baseModel.getC();
        String baseUrl = ApiUrls.BASE_URL;
        // Only code 200 is acted on; any other code returns with no feedback to the user.
        if (code == 200) {
            // A non-empty m field takes priority over both call branches, so the payload p is read
            // only when m is empty.
            if (!TextUtils.isEmpty(baseModel.getM())) {
                com.google.android.gms.common.internal.ToastHelper.show("" + baseModel.getM());
            } else if (this.isVideo) {
                int conversationId = ((AVReadyBean) baseModel.getP()).getConversation_id();
                AVChatType type = AVChatType.UNKNOWN;
                UserDetailInfo info = new UserDetailInfo();
                info.setNickName(this.panel.lastMessage);
                UserProfileCache userInfoProvider = ServerApi.getUserInfoService();
                String targetUid = this.panel.targetUid;
                // If the cache has no entry for the target uid, nothing further happens and no
                // popup appears.
                UserInfo userInfo = userInfoProvider.get(targetUid);
                if (userInfo != null) {
                    info.setUserAvatar(userInfo.getAvatar());
                    info.setConversation_id(conversationId);
                    // Mode 2 is passed for a video call; the voice branch below passes 1.
                    CallLauncher.showCallPricePopup(this.panel.context, targetUid, 2);
                }
            } else {
                int conversationId = ((AVReadyBean) baseModel.getP()).getConversation_id();
                AVChatType type = AVChatType.UNKNOWN;
                UserDetailInfo info = new UserDetailInfo();
                info.setNickName(this.panel.lastMessage);
                UserProfileCache userInfoProvider = ServerApi.getUserInfoService();
                String targetUid = this.panel.targetUid;
                UserInfo userInfo = userInfoProvider.get(targetUid);
                if (userInfo != null) {
                    info.setUserAvatar(userInfo.getAvatar());
                    info.setConversation_id(conversationId);
                    // Same steps as the video branch, differing only in the mode number 1.
                    CallLauncher.showCallPricePopup(this.panel.context, targetUid, 1);
                }
            }
        }
    }
}
