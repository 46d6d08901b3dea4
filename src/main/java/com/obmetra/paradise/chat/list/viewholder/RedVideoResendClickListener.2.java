package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import dialog.DialogUtils;

 /**
  * Tapping the failure icon asks for confirmation before handling the message it was bound with.
  */
 public final class RedVideoResendClickListener implements View.OnClickListener {
    public final IMMessage message;
    public final RedVideoViewHolder2 holder;

    public RedVideoResendClickListener(RedVideoViewHolder2 holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showCustomConfirm(holder.context, "重新发送消息?", "是", "否", new RedVideoResendConfirmListener(this));
    }
}
