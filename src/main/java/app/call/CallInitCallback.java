/*
 * Handles the reply to the call-initiation request posted by CallRateCheckCallback. A successful
 * reply stores the server's conversation id on the shared UserDetailInfo. It then asks the server
 * for permission to chat, passing a ready callback that matches the chosen media, so the call
 * screen opens with that id.
 */
package app.call;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.chat.bean.AVReadyBean;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * 语音视频
 */
class CallInitCallback extends Callback<BaseModel<AVReadyBean>> {
    public final Context context;
    public final UserDetailInfo info;
    public final boolean isVideo;

    /**
     * CallRateCheckCallback passes the same context for both arguments; the first goes to the base
     * callback and the second is kept for the follow-up request.
     */
    public CallInitCallback(Context subContext, UserDetailInfo userDetailInfo, Context context2, boolean video) {
        super(subContext);
        this.info = userDetailInfo;
        this.context = context2;
        this.isVideo = video;
    }

    public final void onError(Call call, Exception e) {
    }

    public final void onResponse(BaseModel<AVReadyBean> obj) {
        BaseModel baseModel = (BaseModel) obj;
        // Non-200 codes fall through without feedback. With 200, an empty message means success,
        // and a non-empty one is shown as a toast instead of continuing.
        if (baseModel.getC() == 200) {
            if (TextUtils.isEmpty(baseModel.getM())) {
                this.info.setConversation_id(((AVReadyBean) baseModel.getP()).getConversation_id());
                if (this.isVideo) {
                    // Media code 2 goes with VIDEO and 1 with AUDIO. The conversation id must
                    // already be set on info so the ready callback carries it to the call screen.
                    ServerApi.requestAvChat(this.context, 2, this.info.getToUserid(), new VideoCallReadyCallback(this.context, this.info, AVChatType.VIDEO));
                } else {
                    ServerApi.requestAvChat(this.context, 1, this.info.getToUserid(), new AudioCallReadyCallback(this.context, this.info, AVChatType.AUDIO));
                }
            } else {
                ToastHelper.show(baseModel.getM() + "");
            }
        }
    }
}
