/*
 * One click listener class serving two targets, chosen by the type code. Type 0 sends a follow
 * click for a LiveHeaderView's anchor, and any other value dismisses the controller of a
 * ControllerHolder.
 */
package app.live.view;

import android.view.View;

import presenter.ControllerHolder;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DelegatingClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int typeValue = type;
        Object targetValue = target;
        switch (typeValue) {
            case 0: {
                LiveHeaderView header = (LiveHeaderView) targetValue;
                header.listener.onFollowClick(header.anchor);
                break;
            }
            default: {
                // The target must match the type or this cast throws ClassCastException; for
                // example, type 1 paired with a LiveHeaderView fails here.
                ControllerHolder holder = (ControllerHolder) targetValue;
                holder.getController().dismiss();
                break;
            }
        }
    }
}
