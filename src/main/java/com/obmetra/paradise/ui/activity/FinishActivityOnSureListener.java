/*
 * Confirm-dialog listener for RegisterOneAnchorActivity. Confirming finishes the activity;
 * cancelling does nothing and leaves the screen open.
 */
package com.obmetra.paradise.ui.activity;

import dialog.DialogUtils;

public final class FinishActivityOnSureListener implements DialogUtils.ConfirmListener {
    public final RegisterOneAnchorActivity activity;

    public FinishActivityOnSureListener(RegisterOneAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancelListener() {
    }

    @Override
    public final void sureListener() {
        this.activity.finish();
    }
}
