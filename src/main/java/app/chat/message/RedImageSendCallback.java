/*
 * Sends several images as a red-packet message of type 104 after the signature arrives. The count
 * is the size of the path list and the price is the amount given to the constructor. It goes out
 * through sendRedPacketMessage together with the paths, not through sendMessage2. If the signature
 * request fails, nothing is sent.
 */
package app.chat.message;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.server.ServerApi;

import java.util.ArrayList;
import java.util.List;

import signature.SignatureCallback;

public final class RedImageSendCallback implements SignatureCallback {
    /**
     * The caller's list is stored by reference, so changes to it before onSuccess change what is
     * sent.
     */
    public final List paths;
    public final int redPacketAmount;
    public final ChatBottomPanel panel;

    @Override
    public void onFailure(RuntimeException signature) {
    }

    @Override
    public void onSuccess(String str) {
        RedImageAttachMent redImageAttachMent = new RedImageAttachMent();
        redImageAttachMent.setPass(str);
        redImageAttachMent.setRedUrl(this.paths);
        redImageAttachMent.setTo(this.panel.targetUid);
        redImageAttachMent.setFrom(ServerApi.getCurrentUserId());
        redImageAttachMent.setType(104);
        // For example, three paths give a count of 3.
        redImageAttachMent.setNum(this.paths.size());
        redImageAttachMent.setPrice(this.redPacketAmount);
        IMMessage logCollectScheduleJobMessage = MessageBuilder.createCustomMessage(this.panel.targetUid, SessionTypeEnum.P2P, "[红包照片]", redImageAttachMent);
        // The paths go with the message so the service can handle the files as well as the message
        // itself.
        this.panel.imService.sendRedPacketMessage(logCollectScheduleJobMessage, this.paths);
    }

    public RedImageSendCallback(ChatBottomPanel panel, ArrayList arrayList, int redPacketAmount) {
        this.panel=panel;
        this.paths=arrayList;
        this.redPacketAmount=redPacketAmount;
    }
}
