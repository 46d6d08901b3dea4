/*
 * Dialog listener for the pay prompt from CheckRedPaidCallback. On confirm it calls the holder's
 * requestRedImage with the stored media and group ids, and that request counts as the payment; on
 * cancel it does nothing.
 */
package com.obmetra.paradise.chat.list.viewholder;

import dialog.DialogUtils;

public final class PayConfirmListener implements DialogUtils.ConfirmListener {

    public final RedImageViewHolder owner;
    public final String mediaId;
    public final String groupId;

    public PayConfirmListener(RedImageViewHolder redImageViewHolder, String mediaId, String groupId) {
        this.owner = redImageViewHolder;
        this.mediaId = mediaId;
        this.groupId = groupId;
    }

    @Override
    public void sureListener() {
        owner.requestRedImage(mediaId, groupId);
    }

    @Override
    public void cancelListener() {

    }
}
