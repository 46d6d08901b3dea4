/*
 * One click listener serves three callers, and the constructor that built it decides what a click
 * does. Given a gift panel, it switches the panel to its backpack tab. Given a forwarded-moment
 * holder, it opens that holder's moment. Otherwise it plays or opens the given moment item. Each
 * constructor leaves the other modes' fields null, and onClick tests panel, then holder, then
 * presenter, in that order.
 */
package app.live.view;

import android.view.View;

import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;

import app.dynamic.adapter.TransmitDynamicHolder;
import app.dynamic.release.MomentActionPresenter;
import square2.SquareItem;

/**
 * A tap on a moment cell's content, handed to the list presenter: on a photo it opens the photos
 * (the item's click), on a voice it plays, on a forwarded moment it opens the moment forwarded.
 * In the live room's gift panel (action 0) it is the backpack tab: the grid shows the backpack's gifts.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final NewDynamicContract.NewDynamicActionPresenter presenter;
    public final SquareItem item;
    public final TransmitDynamicHolder holder;
    public final GiftPanelPresenter panel;
    public final android.content.Context context;

    public ActionClickListener(int action, GiftPanelPresenter panel, android.content.Context context) {
        this.action = action;
        this.panel = panel;
        this.context = context;
        this.presenter = null;
        this.item = null;
        this.holder = null;
    }

    public ActionClickListener(int action, NewDynamicContract.NewDynamicActionPresenter presenter, SquareItem item) {
        this.action = action;
        this.presenter = presenter;
        this.item = item;
        this.holder = null;
        this.panel = null;
        this.context = null;
    }

    public ActionClickListener(TransmitDynamicHolder holder, int action) {
        this.action = action;
        this.holder = holder;
        // holder must be non-null here, since its presenter is read at once; onClick reads
        // holder.presenter again rather than this copy.
        this.presenter = holder.presenter;
        this.item = null;
        this.panel = null;
        this.context = null;
    }

    @Override
    public final void onClick(View v) {
        if (panel != null) {
            // Backpack mode swaps the tabs' selected states, replaces the shared adapter's list
            // with the backpack gifts and redraws the whole grid; no other mode runs after this.
            panel.giftTab.setSelected(false);
            panel.backpackTab.setSelected(true);
            panel.adapter.items.clear();
            panel.adapter.items.addAll(GiftService.getInstance().backpackGifts);
            panel.adapter.notifyDataSetChanged();
            return;
        }
        if (holder != null) {
            // A forwarded moment opens only when the holder's presenter is a MomentActionPresenter
            // and its bean exists; otherwise the click does nothing.
            if (holder.presenter instanceof MomentActionPresenter && holder.dynamicBean != null) {
                ((MomentActionPresenter) holder.presenter).showMoment(holder.dynamicBean);
            }
            return;
        }
        if (presenter instanceof MomentActionPresenter) {
            MomentActionPresenter momentPresenter = (MomentActionPresenter) presenter;
            // Dynamic type 2 plays the item, and any other type goes to onItemClick with index 0;
            // item must be non-null whenever the presenter matches.
            if (item.getDynamicType() == 2) {
                momentPresenter.playMoment(item);
            } else {
                momentPresenter.onItemClick(item, 0);
            }
        }
    }
}
