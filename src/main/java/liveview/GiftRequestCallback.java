/*
 * Replaces the gift panel adapter's rows with a fetched gift list and redraws the grid.
 */
package liveview;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.util.List;

import app.live.view.GiftPanelPresenter;

/** The gift list came: the gift panel's grid shows it. */
public final class GiftRequestCallback implements SimpleCallback {
    public final GiftPanelPresenter panel;

    public GiftRequestCallback(GiftPanelPresenter panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(int requestCode, Object data, int code) {
        // Only code 0 with data counts as success, and any other result keeps the old rows. data
        // must be a List, or the cast in addAll fails.
        if (code != 0 || data == null) {
            return;
        }
        panel.adapter.items.clear();
        panel.adapter.items.addAll((List) data);
        panel.adapter.notifyDataSetChanged();
    }
}
