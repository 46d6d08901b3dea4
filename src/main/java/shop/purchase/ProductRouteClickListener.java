/*
 * Confirm-button handler for a purchase result that has a route: each click asks the Router
 * instance to route from the owner's context to that route, and leaves the dialog open.
 */
package shop.purchase;

import android.view.View;

import shop.model.ActionResult;

import com.dratafen.route.Router;

public final class ProductRouteClickListener implements View.OnClickListener {
    public final GiftPurchaseDialog owner;
    public final ActionResult product;

    public ProductRouteClickListener(GiftPurchaseDialog owner, ActionResult product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Router.getInstance().route(owner.context, product.getRoute()).onAction();
    }
}
