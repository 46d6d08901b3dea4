/*
 * Click handler that asks the user to confirm resending a paid image message. It passes itself to
 * the confirm listener, so that listener can reach both the view holder and the message.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import dialog.DialogUtils;

 public final class RedImageResendClickListener implements View.OnClickListener {
    public final IMMessage message;
    public final PrivateRedImageViewHolder holder;

    public RedImageResendClickListener(PrivateRedImageViewHolder holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showCustomConfirm(holder.context, "重新发送消息?", "是", "否", new RedImageResendConfirmListener(this));
    }
}
