/*
 * Confirm-dialog listener for UserSquareDataCallback: confirming closes the owner's activity and
 * cancelling does nothing.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import dialog.DialogUtils;

public final class FinishOnConfirmListener implements DialogUtils.ConfirmListener {
    public final UserSquareDataCallback owner;

    public FinishOnConfirmListener(UserSquareDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void cancelListener() {
    }

    @Override
    public final void sureListener() {
        this.owner.activity.finish();
    }
}
