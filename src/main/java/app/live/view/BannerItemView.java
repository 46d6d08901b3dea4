/*
 * Banner row view built on BaseView, holding a LinearLayout container, an AirborneChatManager
 * panel and an optional animator.
 */
package app.live.view;

import android.content.Context;
import android.widget.LinearLayout;

import app.livegift.AirborneChatManager;

public final class BannerItemView extends BaseView {
    public LinearLayout container;
    public AirborneChatManager panel;
    /** The banner's running animation, if any. */
    public anim.BannerAnimator animator;

    public BannerItemView(Context context) {
        super(context);
    }
}
