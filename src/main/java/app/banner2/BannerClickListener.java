/*
 * Handles a tap on a banner page: the BannerBean at the index the banner view passes is read and,
 * by its type code, either its link URL is routed through Router or its URL is opened in a
 * browsable activity.
 */
package app.banner2;

import android.content.Intent;
import android.net.Uri;

import com.dratafen.route.Router;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.system.BannerBean;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.List;

public final class BannerClickListener implements MZBannerView.BannerPageClickListener {

    public final List banners;
    public final int position;
    public final BannerHolder holder;

    public BannerClickListener(BannerHolder holder, List banners, int position) {
        this.holder = holder;
        this.banners = banners;
        this.position = position;
    }

    /**
     * Type "1" routes getLinkUrl() with the banner view's context, "2" opens getUrl() with the
     * holder's context, and any other type does nothing.
     */
    @Override
    public final void b(int i) { // banner page clicked

        BannerHolder holder = this.holder;
        List banners = this.banners;

        {
            if (((BannerBean) banners.get(i)).getType().equals("1")) {
                Router.getInstance().route(holder.banner.getContext(), ((BannerBean) banners.get(i)).getLinkUrl()).onAction();
            } else if (((BannerBean) banners.get(i)).getType().equals("2")) {
                String lowerCase = ((BannerBean) banners.get(i)).getUrl();
                // A null or blank URL becomes an empty Uri with no scheme, so nothing is launched.
                Uri uri = Uri.parse(StringUtils.nullToEmpty(lowerCase).trim());
                String scheme = uri.getScheme();
                // The scheme match ignores case: "HTTPS" launches, while "tel" or a missing scheme
                // is dropped.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    holder.context.startActivity(intent);
                }
            }
        }
    }
}
