/*
 * Holds the gift banner layers and their manager. Only context is set on construction, and the
 * layers and manager stay null until assigned.
 */
package livepanel;

import android.content.Context;
import android.widget.RelativeLayout;

import app.livegift.CookieBannerManager;

/** The two layers the live room's gift banners run in, and the manager that runs them. */
public final class GiftAnimationView {
    public final Context context;
    public RelativeLayout animationLayer;
    public RelativeLayout animationLayerUp;
    public CookieBannerManager animationManager;

    public GiftAnimationView(Context context) {
        this.context = context;
    }
}
