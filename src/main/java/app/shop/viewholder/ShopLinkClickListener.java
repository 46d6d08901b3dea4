/*
 * Click handler that sends a dress-up item's link URL through the shared router with the clicked
 * view's context and runs the resulting action at once.
 */
package app.shop.viewholder;

import android.view.View;

import com.dratafen.route.Router;
import shopmodel.DressUpItem;

public final class ShopLinkClickListener implements View.OnClickListener {
    public final DressUpItem item;

    public ShopLinkClickListener(DressUpItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Router.getInstance().route(view.getContext(), this.item.getLinkUrl()).onAction();
    }
}
