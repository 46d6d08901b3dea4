/*
 * Confirm-dialog listener created by PersonDynamaicActivity's PersonInfoCallback. Confirming
 * finishes that callback's activity; cancelling leaves everything as it is.
 */
package com.obmetra.paradise.ui.activity;

import dialog.DialogUtils;

public final class FinishParentOnSureListener implements DialogUtils.ConfirmListener {
    public final PersonDynamaicActivity.PersonInfoCallback owner;

    public FinishParentOnSureListener(PersonDynamaicActivity.PersonInfoCallback owner) {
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
