/*
 * Continues the paid-video flow once the user agrees to the price: confirming asks the holder to
 * fetch and play the media, and cancelling does nothing.
 */
package com.obmetra.paradise.chat.list.viewholder;

import dialog.DialogUtils;

/**
 * 支付确认监听
 */
public final class VideoPayConfirmListener implements DialogUtils.ConfirmListener {

    public final RedVideoViewHolder viewHolder;
    public final String mediaId;
    public final String groupId;

    public VideoPayConfirmListener(RedVideoViewHolder viewHolder, String mediaId, String groupId) {
        this.viewHolder = viewHolder;
        this.mediaId = mediaId;
        this.groupId = groupId;
    }

    @Override
    public void sureListener() {
        viewHolder.requestPlayVideo(mediaId, groupId);
    }

    @Override
    public void cancelListener() {
    }
}
