/*
 * Resends a red-image message after the user confirms the dialog opened by RedImageClickListener.
 * It stamps the holder's attachment with the current account as sender and the session as
 * recipient. It then deletes the old message from local chat history. Last, it passes that message
 * and the holder's saved image URLs to ChatMediaUploadManager to upload again.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obmetra.paradise.helper.ChatMediaUploadManager;
import com.obmetra.paradise.server.ServerApi;

import dialog.DialogUtils;

public final class ResendConfirmListener implements DialogUtils.ConfirmListener {
    public final RedImageClickListener clickListener;

    public ResendConfirmListener(RedImageClickListener redImageClickListener) {
        this.clickListener = redImageClickListener;
    }

    @Override
    public void sureListener() {
        clickListener.holder.redImageAttachment.setFrom(ServerApi.getAccountId());
        clickListener.holder.redImageAttachment.setTo(clickListener.message.getSessionId());
        NIMClient.getService(MsgService.class).deleteChattingHistory(clickListener.message);
        // redImageUrls can still be null here if the row never had a red_img extension entry.
        ChatMediaUploadManager.getInstance().addUpload("0", clickListener.message, clickListener.holder.redImageUrls);
    }

    @Override
    public void cancelListener() {

    }
}
