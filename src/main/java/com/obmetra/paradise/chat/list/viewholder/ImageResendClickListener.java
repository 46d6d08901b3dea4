/*
 * Asks the user to confirm a resend when the alert icon on a failed image message is tapped. It
 * keeps the holder, attachment and message so the confirm listener can still reach them after the
 * dialog closes.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;

import dialog.DialogUtils;

/**
 * 图片消息重新发送点击监听
 */
public final class ImageResendClickListener implements View.OnClickListener {

    public final ImageViewHolder holder;
    public final ImageAttachment attachment;
    public final IMMessage message;

    public ImageResendClickListener(ImageViewHolder holder, ImageAttachment attachment, IMMessage message) {
        this.holder = holder;
        this.attachment = attachment;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showCustomConfirm(holder.context, "重新发送消息?", "是", "否", new ImageResendConfirmListener(this));
    }
}
