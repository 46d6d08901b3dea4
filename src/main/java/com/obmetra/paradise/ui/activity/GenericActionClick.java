/*
 * One listener class shared by two screens, with behavior chosen by actionType. A value of 0
 * finishes a PTopListActivity; any other value passes a LiveCpView's anchor to its listener's
 * onSelected.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import app.live.spectator.LiveCpView;

public final class GenericActionClick implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    public GenericActionClick(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target must have the type its actionType expects, or the cast throws ClassCastException.
        // For example, actionType 1 with a PTopListActivity target fails.
        switch (actionType) {
            case 0:
                PTopListActivity activity = (PTopListActivity) target;
                activity.finish();
                break;
            default:
                LiveCpView listener = (LiveCpView) target;
                listener.listener.onSelected(listener.anchor);
        }
    }
}
