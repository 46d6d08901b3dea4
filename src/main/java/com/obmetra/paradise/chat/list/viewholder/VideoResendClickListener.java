/*
 * A tap on a video message's alert icon opens a yes/no dialog asking whether to resend. The
 * listener keeps the holder, attachment and message so that VideoResendConfirmCallback can resend
 * on confirm.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import dialog.DialogUtils;

public final class VideoResendClickListener implements View.OnClickListener {

    final IMMessage message;
    final VideoViewHolder holder;
    final VideoAttachment attachment;

    public VideoResendClickListener(VideoViewHolder holder, VideoAttachment attachment, IMMessage message) {
        this.holder = holder;
        this.attachment = attachment;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // Choosing no does nothing, because cancelListener is empty.
        DialogUtils.showCustomConfirm(holder.context, "重新发送消息?", "是", "否", new VideoResendConfirmCallback(this));
    }
}
