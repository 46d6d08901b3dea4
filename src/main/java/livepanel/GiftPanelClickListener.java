/*
 * Forwards any click to the panel presenter's dismiss, without checking which view was clicked.
 */
package livepanel;

import android.view.View;

import app.live.view.GiftPanelPresenter;

/** A tap on the gift panel's free area closes the panel. */
public final class GiftPanelClickListener implements View.OnClickListener {
    public final GiftPanelPresenter panel;

    public GiftPanelClickListener(GiftPanelPresenter panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.dismiss();
    }
}
