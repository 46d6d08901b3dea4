/*
 * A tap on a voice message's alert icon asks whether to resend it; confirming runs
 * VoiceResendConfirmCallback, and cancelling does nothing.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import dialog.DialogUtils;

public final class VoiceResendClickListener implements View.OnClickListener {

    final VoiceViewHolder holder;
    final IMMessage message;

    public VoiceResendClickListener(VoiceViewHolder holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // Only the message is kept; the attachment is read from it on confirm.
        DialogUtils.showCustomConfirm(holder.context,
                "重新发送消息?", "是", "否", new VoiceResendConfirmCallback(this));
    }
}
