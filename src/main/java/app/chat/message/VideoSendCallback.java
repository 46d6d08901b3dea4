/*
 * Sends a local video file as a custom message of type 102 once the signature arrives. The
 * attachment takes the signature as its pass, the local path, state 0 and the panel's target, and
 * is sent with the text "[视频]" through sendMessage2. If the signature request fails, nothing is
 * sent.
 */
package app.chat.message;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.server.ServerApi;

import signature.SignatureCallback;

public final class VideoSendCallback implements SignatureCallback {
    public final ChatBottomPanel panel;
    public final String filePath;

    @Override
    public void onFailure(RuntimeException signature) {
    }

    @Override
    public void onSuccess(String str) {
        VideoAttachment videoAttachment = new VideoAttachment();
        videoAttachment.setPass(str);
        videoAttachment.setTo(this.panel.targetUid);
        videoAttachment.setFrom(ServerApi.getCurrentUserId());
        videoAttachment.setState(0);
        videoAttachment.setType(102);
        // The path is kept as the local file location, apart from the url set below.
        videoAttachment.setPath(this.filePath);
        // until the upload sets the server's name, the chat shows the local file (as the group's input bar does)
        videoAttachment.setUrl(this.filePath);
        IMMessage logCollectScheduleJobMessage = MessageBuilder.createCustomMessage(this.panel.targetUid, SessionTypeEnum.P2P, "[视频]", videoAttachment);
        this.panel.imService.sendMessage2(logCollectScheduleJobMessage);
    }

    public VideoSendCallback(ChatBottomPanel panel, String filePath) {
        this.panel=panel;
        this.filePath=filePath;
    }
}
