/*
 * Click handler for the alert icon on a red-image row. It asks whether to resend and passes itself
 * to a ResendConfirmListener, which reads this listener's holder and message fields.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import dialog.DialogUtils;

public final class RedImageClickListener implements View.OnClickListener {

    public final IMMessage message;
    public final RedImageViewHolder holder;

    public RedImageClickListener(RedImageViewHolder holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showCustomConfirm(holder.context, "重新发送消息?", "是", "否", new ResendConfirmListener(this));

    }
}
