/*
 * Click listener created for each bound CP row, forwarding that row's spectator to the adapter's
 * LiveControlListener.
 */
package app.live.view;

import android.view.View;

import com.obmetra.paradise.bean.live.LiveCPModel;

import app.live.control.LiveControlListener;

public final class CpClickListener implements View.OnClickListener {
    public final LiveHeaderView.CpAdapter adapter;
    public final LiveCPModel cpModel;

    public CpClickListener(LiveHeaderView.CpAdapter adapter, LiveCPModel cpModel) {
        this.adapter = adapter;
        this.cpModel = cpModel;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read when the click happens, not when this object is built, so a
        // listener set after binding still gets the event; a null one makes the click a no-op.
        LiveControlListener listener = adapter.listener;
        if (listener != null) {
            listener.onSpectatorClick(cpModel.getSpectatorModel());
        }
    }
}
