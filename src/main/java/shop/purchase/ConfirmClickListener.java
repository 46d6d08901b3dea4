/*
 * Handles a click on the confirm button after a purchase result that has no route: it closes the
 * owner's dialog and reports the owner's current product.
 */
package shop.purchase;

import android.view.View;

import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;

public final class ConfirmClickListener implements View.OnClickListener {
    public final GiftPurchaseDialog owner;

    public ConfirmClickListener(GiftPurchaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        // The listener is optional, so a click with none set only dismisses the dialog.
        if (owner.listener != null) {
            owner.listener.onButtonAction(OrnamentShopContract.BUTTON_ACTION.TO_BUY, owner.product);
        }
    }
}
