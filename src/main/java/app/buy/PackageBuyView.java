/*
 * Buy view variant whose view type is 1, passed on when its cover image is clicked.
 */
package app.buy;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 购买界面
 */
public final class PackageBuyView extends BuyView {

    @Override
    public final int getViewType() {
        return 1;
    }

    public PackageBuyView(Context context, ViewGroup root) {
        super(context, root);
    }
}
