/*
 * Confirm-dialog listener for RegisterAnchorActivity. Pressing the confirm button finishes the
 * activity, while cancel does nothing and leaves it open.
 */
package com.obmetra.paradise.ui.activity;

import dialog.DialogUtils.ConfirmListener;

public final class RegisterAnchorDialogListener implements ConfirmListener {
    public final RegisterAnchorActivity activity;

    public RegisterAnchorDialogListener(RegisterAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelListener() {
    }

    @Override
    public void sureListener() {
        activity.finish();
    }
}
