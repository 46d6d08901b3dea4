/*
 * Handles a tap on a banner image according to its type. Type "1" routes the link through the app
 * Router, type "2" opens the link as a parsed intent, and any other type does nothing. Both
 * handled types ignore a null or empty link and use the image view's context.
 */
package app.banner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.dratafen.route.Router;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.system.BannerBean;

import java.net.URISyntaxException;

public final class BannerClickListener implements View.OnClickListener {

    public final BannerBean banner;
    public final BannerViewHolder holder;

    public BannerClickListener(BannerViewHolder holder,BannerBean ad) {
        this.holder = holder;
        banner = ad;
    }

    @Override
    public final void onClick(View view) {
        BannerBean ad = this.banner;
        BannerViewHolder holder = this.holder;
        // nullToEmpty turns a null type into "", which matches no branch, so the tap does nothing
        // instead of throwing.
        if (StringUtils.nullToEmpty(ad.getType()).equals("1")) {
            if (!StringUtils.isNullOrEmpty(ad.getLinkUrl())) {
                Router.getInstance().route(holder.adImage.getContext(), ad.getLinkUrl()).onAction();
            }
        } else if (StringUtils.nullToEmpty(ad.getType()).equals("2")) {
            if (!StringUtils.isNullOrEmpty(ad.getLinkUrl())) {
                String url = ad.getLinkUrl();
                try {
                    // URI_INTENT_SCHEME parses intent: URIs into full intents as well as plain
                    // URIs. A malformed link ends in the URISyntaxException branch and the tap
                    // does nothing.
                    Intent intent = Intent.parseUri(StringUtils.nullToEmpty(url), Intent.URI_INTENT_SCHEME);
                    // Adding BROWSABLE and clearing the component and selector stop the parsed
                    // link from naming a target directly. Only activities that accept browsable
                    // intents can then resolve it.
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    holder.adImage.getContext().startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    // No activity can handle the intent, so the tap has no effect.
                    e.printStackTrace();
                }
            }
        }
    }
}
