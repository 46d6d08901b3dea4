/*
 * Click listener shared by two unrelated screens, chosen by the type code. Type 0 forwards a
 * spectator avatar click to the SpectatorAdapter's listener, and any other value passes a
 * SquareItem to a MomentActionPresenter's onItemClick. target and data hold different types in
 * each case and are cast when the click happens, so a mismatched pair throws.
 */
package app.live.view;

import android.view.View;

import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;

import app.dynamic.release.MomentActionPresenter;

import square2.SquareItem;

public final class SpectatorClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public SpectatorClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int typeValue = type;
        Object dataValue = data;
        Object targetValue = target;
        switch (typeValue) {
            case 0: {
                SpectatorPanelView.SpectatorAdapter adapter = (SpectatorPanelView.SpectatorAdapter) targetValue;
                SpectatorModel spectatorModel = (SpectatorModel) dataValue;
                // The adapter's listener and the spectator's user id must both be non-null;
                // otherwise the click is dropped without notice.
                if (adapter.listener != null) {
                    String userId = spectatorModel.getUserId();
                    if (userId != null) {
                        adapter.listener.onSpectatorClick(spectatorModel);
                    }
                }
                break;
            }
            default: {
                NewDynamicContract.NewDynamicActionPresenter actionPresenter = (NewDynamicContract.NewDynamicActionPresenter) targetValue;
                // The presenter is cast down to MomentActionPresenter, so any other implementation
                // throws here, and index 0 is always passed.
                SquareItem gripItem = (SquareItem) dataValue;
                ((MomentActionPresenter)actionPresenter).onItemClick(gripItem, 0);
                break;
            }
        }
    }
}
