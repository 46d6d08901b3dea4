/*
 * Completes a confirmed paid-video resend for whichever holder kind the
 * RedVideoResendClickListener carries.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obmetra.paradise.helper.ChatMediaUploadManager;
import com.obmetra.paradise.server.ServerApi;

import dialog.DialogUtils;

/**
 * 红包视频重新发送确认监听
 */
public final class RedVideoResendConfirmListener implements DialogUtils.ConfirmListener {

    public final RedVideoResendClickListener clickListener;

    public RedVideoResendConfirmListener(RedVideoResendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stamps the current account as sender and the session as receiver, removes the failed
     * message from local history, then queues its saved videos for upload again.
     */
    @Override
    public void sureListener() {
        RedVideoResendClickListener clickListener = this.clickListener;
        RedVideoViewHolder holder = clickListener.holder;
        // Only one holder is set, and the non-null one supplies the attachment to restamp: a
        // RedVideoViewHolder uses redAttachment, the private holder uses its attachment field.
        if (holder != null) {
            holder.redAttachment.setFrom(ServerApi.getAccount());
            holder.redAttachment.setTo(clickListener.message.getSessionId());
        } else {
            clickListener.privateHolder.attachment.setFrom(ServerApi.getAccount());
            clickListener.privateHolder.attachment.setTo(clickListener.message.getSessionId());
        }
        NIMClient.getService(MsgService.class).deleteChattingHistory(clickListener.message);
        // "1" marks this as a video upload, unlike "0" for images. redImageUrls is assigned only
        // when a bind meets a red_img entry in the message's local extension.
        ChatMediaUploadManager.getInstance().addUpload("1", clickListener.message, holder != null ? holder.redImageUrls : clickListener.privateHolder.redVideoUrls);
    }

    @Override
    public void cancelListener() {
    }
}
