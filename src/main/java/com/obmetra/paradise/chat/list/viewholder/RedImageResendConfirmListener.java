/*
 * When the user confirms, it sets the holder's attachment sender to the current account and its
 * receiver to the message's session. It then deletes the message from local chat history and
 * queues it for upload again with the holder's image URLs under the id "0". Cancelling does
 * nothing.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obmetra.paradise.helper.ChatMediaUploadManager;
import com.obmetra.paradise.server.ServerApi;
import dialog.DialogUtils;

  public final class RedImageResendConfirmListener implements DialogUtils.ConfirmListener {
    public final RedImageResendClickListener clickListener;

    public RedImageResendConfirmListener(RedImageResendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void sureListener() {
        clickListener.holder.attachment.setFrom(ServerApi.getAccount());
        clickListener.holder.attachment.setTo(clickListener.message.getSessionId());

        NIMClient.getService(MsgService.class).deleteChattingHistory(clickListener.message);
        ChatMediaUploadManager.getInstance().addUpload("0", clickListener.message, clickListener.holder.redImageUrls);

    }

    @Override
    public void cancelListener() {

    }
}
