/*
 * Sends a picked image once a signature is obtained. It builds a custom message of type 101 with
 * the signature as its pass and the local file path, sets the text to "[图片]" and addresses it to
 * the panel's target as a one-to-one session. If the signature request fails, nothing is sent.
 */
package app.chat.message;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.server.ServerApi;

import signature.SignatureCallback;

public final class ImageSendCallback implements SignatureCallback {
    public final String filePath;
    public final ChatBottomPanel panel;

    @Override
    public void onFailure(RuntimeException signature) {
    }

    @Override
    public void onSuccess(String str) {
        ImageAttachment imageAttachment = new ImageAttachment();
        imageAttachment.setPass(str);
        imageAttachment.setTo(this.panel.targetUid);
        imageAttachment.setFrom(ServerApi.getCurrentUserId());
        imageAttachment.setType(101);
        // State 0 is set on new outgoing media, matching the video callback.
        imageAttachment.setState(0);
        imageAttachment.setPath(this.filePath);
        IMMessage logCollectScheduleJobMessage = MessageBuilder.createCustomMessage(this.panel.targetUid, SessionTypeEnum.P2P, "[图片]", imageAttachment);
        this.panel.imService.sendMessage2(logCollectScheduleJobMessage);
    }

    public ImageSendCallback(ChatBottomPanel panel, String filePath) {
        this.panel=panel;
        this.filePath=filePath;
    }
}
