/*
 * Listener for the image payment confirm dialog: choosing yes opens the images for the stored
 * order id, and choosing no does nothing.
 */
package com.obmetra.paradise.chat.list.viewholder;

import dialog.DialogUtils;

public final class RedImagePayConfirmListener implements DialogUtils.ConfirmListener {
    public final PrivateRedImageViewHolder owner;
    public final String orderId;

    public RedImagePayConfirmListener(PrivateRedImageViewHolder owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public void sureListener() {
        owner.openPaidImages(orderId);
    }

    @Override
    public void cancelListener() {

    }
}
