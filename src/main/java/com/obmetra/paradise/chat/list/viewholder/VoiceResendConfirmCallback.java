/*
 * On confirm, resends a voice message: it readdresses the message's attachment to the current
 * account and the message's session, deletes the old message from local history and queues its URL
 * for upload again.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.obmetra.paradise.helper.ChatMediaUploadManager;
import com.obmetra.paradise.server.ServerApi;
import dialog.DialogUtils;

import java.util.ArrayList;

public final class VoiceResendConfirmCallback implements DialogUtils.ConfirmListener {
    private final VoiceResendClickListener listener;

    public VoiceResendConfirmCallback(VoiceResendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void cancelListener() {
    }

    @Override
    public final void sureListener() {
        // Uses the attachment of the message this dialog was opened for.
        VoiceAttachment attachment = (VoiceAttachment) listener.message.getAttachment();
        // The cast throws ClassCastException if the message carries a non-voice attachment, so
        // only voice messages may reach this dialog.
        attachment.setFrom(ServerApi.getAccountId());
        attachment.setTo(listener.message.getSessionId());

        //删除原聊天内容
        NIMClient.getService(MsgService.class).deleteChattingHistory(listener.message);

        // This is a one-element list holding the voice URL; "2" is passed here, where the video
        // resend passes "1".
        ArrayList<String> images = new ArrayList<>(1);
        images.add(attachment.getUrl());

        //重新上传语音
        ChatMediaUploadManager.getInstance().addUpload("2", listener.message, images);
    }
}
