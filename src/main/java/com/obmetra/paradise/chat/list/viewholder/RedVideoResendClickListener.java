/*
 * Starts the resend of a failed paid-video message from either kind of row. Each constructor fills
 * one holder field and leaves the other null, and a tap opens a confirm dialog using the non-null
 * holder's context, passing itself on to RedVideoResendConfirmListener.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import dialog.DialogUtils;

/**
 * 红包视频重新发送点击事件
 */
public final class RedVideoResendClickListener implements View.OnClickListener {

    public final RedVideoViewHolder holder;
    /** The holder when the row is a PrivateRedVideoViewHolder; then holder is null. */
    public final PrivateRedVideoViewHolder privateHolder;
    public final IMMessage message;

    public RedVideoResendClickListener(RedVideoViewHolder holder, IMMessage message) {
        this.holder = holder;
        this.privateHolder = null;
        this.message = message;
    }

    public RedVideoResendClickListener(PrivateRedVideoViewHolder holder, IMMessage message) {
        this.holder = null;
        this.privateHolder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // holder is checked first; the private-holder constructor leaves it null, so privateHolder
        // supplies the context.
        DialogUtils.showCustomConfirm(holder != null ? holder.context : privateHolder.context, "重新发送消息?", "是", "否", new RedVideoResendConfirmListener(this));
    }
}
