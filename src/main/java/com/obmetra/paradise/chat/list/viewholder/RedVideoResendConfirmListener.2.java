package com.obmetra.paradise.chat.list.viewholder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obmetra.paradise.server.ServerApi;
import dialog.DialogUtils;

  /**
   * Confirming readdresses the attachment and removes the failed message from local history;
   * nothing is requeued here.
   */
  public final class RedVideoResendConfirmListener implements DialogUtils.ConfirmListener {
    public final RedVideoResendClickListener clickListener;

    public RedVideoResendConfirmListener(RedVideoResendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void sureListener() {
        clickListener.holder.attachment.setFrom(ServerApi.getAccount());
        clickListener.holder.attachment.setTo(clickListener.message.getSessionId());

        NIMClient.getService(MsgService.class).deleteChattingHistory(clickListener.message);
    }

    @Override
    public void cancelListener() {

    }
}
