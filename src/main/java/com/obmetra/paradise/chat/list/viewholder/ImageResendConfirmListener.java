/*
 * Carries out a confirmed image resend. It restamps the attachment's sender and receiver, removes
 * the old message from local chat history, and hands the message with its single image path to the
 * media upload manager.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.helper.ChatMediaUploadManager;
import com.obmetra.paradise.server.ServerApi;

import dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片消息重新发送监听
 */
public final class ImageResendConfirmListener implements DialogUtils.ConfirmListener {

    public final ImageResendClickListener clickListener;

    public ImageResendConfirmListener(ImageResendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void sureListener() {
        final ImageResendClickListener clickListener = this.clickListener;
        ImageAttachment attachment = clickListener.attachment;
        attachment.setFrom(ServerApi.getAccount());
        attachment.setTo(clickListener.message.getSessionId());
        NIMClient.getService(MsgService.class).deleteChattingHistory(clickListener.message);
        // The attachment's stored url is the only path queued, so the list is sized for one entry.
        List<String> path = new ArrayList<>(1);
        path.add(attachment.getUrl());
        // "0" is the upload kind used for image resends; the paid-video resend passes "1" instead.
        ChatMediaUploadManager.getInstance().addUpload("0", clickListener.message, path);
    }

    @Override
    public void cancelListener() {

    }
}
