/*
 * Routes a tap on a banner page to that banner's link URL through the router, read from the outer
 * adapter's banner list at the page's position.
 */
package square;

import android.content.Context;
import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.bean.system.BannerBean;

public final class BannerClickListener implements View.OnClickListener {
    public final SquareAdapter.BannerPagerHolder holder;
    public final Context context;
    public final int position;

    public BannerClickListener(SquareAdapter.BannerPagerHolder holder, Context context, int position) {
        this.holder = holder;
        this.context = context;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The null and size checks come before the get call; a banner whose type is not "1" leaves
        // the tap with no effect.
        if (this.holder.outer().banners != null && this.holder.outer().banners.size() != 0 && ((BannerBean)this.holder.outer().banners.get(this.position)).getType().equals("1")) {
            Router.getInstance().route(this.context, ((BannerBean)this.holder.outer().banners.get(this.position)).getLinkUrl()).onAction();
        }
    }
}
