/*
 * Forwards a tap on a spectator avatar to the adapter's listener.
 */
package app.live.spectator;

import android.view.View;

import com.obmetra.paradise.bean.live.SpectatorModel;

public final class SpectatorClickListener implements View.OnClickListener {
    public final SpectatorListView.SpectatorAdapter adapter;
    public final SpectatorModel spectator;

    public SpectatorClickListener(SpectatorListView.SpectatorAdapter adapter, SpectatorModel spectator) {
        this.adapter = adapter;
        this.spectator = spectator;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when no listener is set or the spectator has no user id.
        if (adapter.listener != null) {
            final SpectatorModel item = this.spectator;
            if (item.getUserId() != null) {
                adapter.listener.onSpectatorAdded(item);
            }
        }
    }
}
