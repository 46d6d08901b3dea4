/*
 * Buy view variant whose view type is 0, passed on when its cover image is clicked.
 */
package app.buy;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 商品购买界面
 */
public final class ProductBuyView extends BuyView {

    @Override
    public final int getViewType() {
        return 0;
    }

    public ProductBuyView(Context context, ViewGroup root) {
        super(context, root);
    }
}
