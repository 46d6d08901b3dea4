/*
 * Sends one video as a red-packet message of type 105 after the signature arrives. The price comes
 * from the constructor and the count is fixed at 1. The file path is wrapped in a one-element list
 * for sendRedPacketMessage, as the image variant passes its list. If the signature request fails,
 * nothing is sent.
 */
package app.chat.message;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.server.ServerApi;

import java.util.ArrayList;

import signature.SignatureCallback;

public final class RedVideoSendCallback implements SignatureCallback {
    public final int redPacketAmount;
    public final String filePath;
    public final ChatBottomPanel panel;

    @Override
    public void onFailure(RuntimeException signature) {
    }

    @Override
    public void onSuccess(String str) {
        RedVideoAttachment redVideoAttachment = new RedVideoAttachment();
        redVideoAttachment.setPass(str);
        redVideoAttachment.setPrice(this.redPacketAmount);
        // Always 1, because this callback carries exactly one file.
        redVideoAttachment.setNum(1);
        redVideoAttachment.setType(105);
        redVideoAttachment.setFrom(ServerApi.getCurrentUserId());
        redVideoAttachment.setTo(this.panel.targetUid);
        // sendRedPacketMessage takes a list of paths, so the single file is wrapped in a new
        // one-element list.
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.filePath);
        IMMessage logCollectScheduleJobMessage = MessageBuilder.createCustomMessage(this.panel.targetUid, SessionTypeEnum.P2P, "[红包视频]", redVideoAttachment);
        this.panel.imService.sendRedPacketMessage(logCollectScheduleJobMessage, arrayList);
    }

    public RedVideoSendCallback(ChatBottomPanel panel, int redPacketAmount, String filePath) {
        this.panel=panel;
        this.redPacketAmount=redPacketAmount;
        this.filePath=filePath;
    }
}
