/*
 * Routes taps from an item panel's buttons to its OrnamentButtonListener: the tapped view's id
 * picks a BUTTON_ACTION, which is reported together with the panel's current selection.
 */
package ornament.shop.ui;

import android.view.View;

import com.obmetra.paradise.R;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;

public final class ButtonClickListener implements View.OnClickListener {
    public final OrnamentItemView itemView;

    public ButtonClickListener(OrnamentItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {

        // Both fields are read at tap time, so a listener or selection set after construction
        // still applies; with no action listener, or an id outside this chain, a tap produces no
        // callback.
        if (itemView.actionListener != null) {
            if (v.getId() == R.id.present) {
                // 送礼
                itemView.actionListener.onButtonAction(OrnamentShopContract.BUTTON_ACTION.PRESENT, itemView.selection);
            } else if (v.getId() == R.id.toBuy) {
                // 购买
                itemView.actionListener.onButtonAction(OrnamentShopContract.BUTTON_ACTION.TO_BUY, itemView.selection);
            } else if (v.getId() == R.id.get) {
                // 领取
                itemView.actionListener.onButtonAction(OrnamentShopContract.BUTTON_ACTION.GET, itemView.selection);
            } else if (v.getId() == R.id.wear) {
                // 穿戴
                itemView.actionListener.onButtonAction(OrnamentShopContract.BUTTON_ACTION.WEAR, itemView.selection);
            } else if (v.getId() == R.id.playSvga) {
                // Play and save come from the preview's playSvga view (product ordinal 4) and the
                // save button that refreshSlots wires for page ordinal 9.
                itemView.actionListener.onButtonAction(OrnamentShopContract.BUTTON_ACTION.PLAY, itemView.selection);
            } else if (v.getId() == R.id.save) {
                itemView.actionListener.onButtonAction(OrnamentShopContract.BUTTON_ACTION.SAVE, itemView.selection);
            }
        }

    }

}
