/*
 * Two-step signature callback tied to a HiStatusCallback's chat activity and a captured server
 * reply. When the first step succeeds, its string is ignored and a second signature is requested
 * for the target uid. When that succeeds, a CheckRedAttachment is built and stored as a local P2P
 * custom message with the target. A failure in either step is dropped, so no message is stored.
 */
package com.obmetra.paradise.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.bean.HiGetCookBean;
import com.obmetra.paradise.chat.session.extension.CheckRedAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.model.BaseModel;

import signature.SignatureCallback;
import signature.SignatureManager;

public final class RedPacketCheckListener implements SignatureCallback {
    private final HiStatusCallback parent;
    private final BaseModel baseModel;

    public RedPacketCheckListener( HiStatusCallback parent,  BaseModel baseModel) {
        this.parent = parent;
        this.baseModel = baseModel;
    }

    @Override
    public final void onSuccess(String param) {
        SignatureManager.Holder.INSTANCE.getSignature(parent.activity.targetUid, new SignatureCallback() {
            @Override
            public final void onSuccess(String msg) {
                // The attachment goes from the current uid to the target, with type 110, the total
                // from the captured reply's HiGetCookBean as its number, and the second signature
                // string as pass.
                CheckRedAttachment checkRedAttachment = new CheckRedAttachment();
                checkRedAttachment.setTo(parent.activity.targetUid);
                checkRedAttachment.setFrom(ServerApi.getCurrentUid());
                checkRedAttachment.setType(110);
                checkRedAttachment.setNum(((HiGetCookBean) baseModel.getP()).getTotal());
                checkRedAttachment.setPass(msg);
                CustomMessageConfig customMessageConfig = new CustomMessageConfig();
                // Unread counting is turned off for this message, so storing it does not raise the
                // conversation's unread count.
                customMessageConfig.enableUnreadCount = false;
                IMMessage customMessage = MessageBuilder.createCustomMessage(parent.activity.targetUid, SessionTypeEnum.P2P, "", checkRedAttachment, customMessageConfig);
                // saveMessageToLocal stores the message on the device instead of sending it
                // through the message service.
                NIMClient.getService(MsgService.class).saveMessageToLocal(customMessage, true);
            }

            @Override
            public final void onFailure(RuntimeException e) {
            }
        });
    }

    @Override
    public final void onFailure(RuntimeException e) {
    }
}
