/*
 * Listener for the video payment confirm dialog: choosing yes opens the video for the stored order
 * id, and choosing no does nothing.
 */
package com.obmetra.paradise.chat.list.viewholder;

import dialog.DialogUtils;

public final class RedVideoPayConfirmListener implements DialogUtils.ConfirmListener {
    public final PrivateRedVideoViewHolder owner;
    public final String orderId;

    public RedVideoPayConfirmListener(PrivateRedVideoViewHolder owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public void sureListener() {
        owner.openPaidVideo(orderId);
    }

    @Override
    public void cancelListener() {

    }
}
