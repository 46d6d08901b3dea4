/*
 * Sends a recorded voice clip as a custom message of type 103 once the signature arrives. The
 * attachment takes the file path, duration, target and the panel's limit flag as 1 or 0. After
 * sending, the panel's say-hi send runs when sayHiFlag is "1", as in the cookie send. If the
 * signature request fails, nothing is sent.
 */
package app.chat.message;

import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.server.ServerApi;

import signature.SignatureCallback;

public final class VoiceSendCallback implements SignatureCallback {
    public final String filePath;
    public final ChatBottomPanel panel;
    public final long duration;

    @Override
    public void onFailure(RuntimeException signature) {
    }

    @Override
    public void onSuccess(String str) {
        VoiceAttachment voiceAttachment = new VoiceAttachment();
        voiceAttachment.setPass(str);
        voiceAttachment.setType(103);
        voiceAttachment.setPath(this.filePath);
        voiceAttachment.setFrom(ServerApi.getCurrentUserId());
        voiceAttachment.setTo(this.panel.targetUid);
        // The duration is passed through unchanged from the constructor; this class does no
        // conversion.
        voiceAttachment.setDuration(this.duration);
        voiceAttachment.setLimitType(this.panel.limitFlag ? 1 : 0);
        IMMessage logCollectScheduleJobMessage = MessageBuilder.createCustomMessage(this.panel.targetUid, SessionTypeEnum.P2P, "[语音]", voiceAttachment);
        this.panel.imService.sendMessage2(logCollectScheduleJobMessage);

        // A null flag becomes an empty string, so only an exact "1" triggers the say-hi send.
        if (StringUtils.nullToEmpty(this.panel.sayHiFlag).equals("1")) {
            ChatBottomPanel.sendSayHi(this.panel);
        }
    }

    public VoiceSendCallback(ChatBottomPanel panel, String filePath, long duration) {
        this.panel=panel;
        this.filePath=filePath;
        this.duration=duration;
    }
}
