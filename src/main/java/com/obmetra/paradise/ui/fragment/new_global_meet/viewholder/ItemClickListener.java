/*
 * Click handler for one grid slot that passes the slot's link URL to the presenter's openLink
 * unchanged; openLink itself logs and ignores a null or empty value.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;

import meet.BindArgs;
import entity.SlotItem;

public final class ItemClickListener implements View.OnClickListener {
    public final BindArgs presenterListener;
    public final SlotItem item;

    public ItemClickListener(BindArgs presenterListener, SlotItem item) {
        this.presenterListener = presenterListener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (presenterListener != null) {
            presenterListener.openLink(item.getLinkUrl());
        }
    }
}
