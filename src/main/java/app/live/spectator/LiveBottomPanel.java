/*
 * Bottom panel view holding two layouts and a cookie banner manager, with one method that shows or
 * hides both layouts together.
 */
package app.live.spectator;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import base.BaseLiveView;
import app.livegift.CookieBannerManager;

public final class LiveBottomPanel extends BaseLiveView {
    public RelativeLayout primaryLayout;
    public RelativeLayout secondaryLayout;

    public CookieBannerManager controller;

    public LiveBottomPanel(Context context) {
        super(context);

    }

    public final void setPanelVisible(boolean visible) {
        // The flag given to the helper is the inverse of visible, with both layouts passed in one
        // array.
        if (visible) {
            com.loc.i_2.b(false, new View[]{primaryLayout, secondaryLayout});
        } else {
            com.loc.i_2.b(true, new View[]{primaryLayout, secondaryLayout});
        }
    }

}
