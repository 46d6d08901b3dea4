/*
 * Forwards a tap on a CP list card to the adapter's listener, passing the spectator of the
 * LiveCPModel captured when the card was bound.
 */
package app.live.spectator;

import android.view.View;

import com.obmetra.paradise.bean.live.LiveCPModel;

import live.spectator.SpectatorEventListener;

public final class LiveCpSpectatorClickListener implements View.OnClickListener {
    public final LiveCpView.CpAdapter holder;
    public final LiveCPModel model;

    public LiveCpSpectatorClickListener(LiveCpView.CpAdapter holder, LiveCPModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, and a null listener makes the tap do nothing.
        SpectatorEventListener listener = holder.listener;
        if (listener != null) {
            listener.onSpectatorClicked(model.getSpectatorModel());
        }
    }
}
