/*
 * Dialog listener for a ChatControlCallback's screen. Cancelling closes that callback's activity.
 * Confirming opens the profile page through ProfileNavigator with the same activity and does not
 * finish it.
 */
package com.obmetra.paradise.chat;

import dialog.DialogUtils;
import navigation.ProfileNavigator;

public final class ExitDialogListener implements DialogUtils.ConfirmListener {

    private final ChatControlCallback parent;

    public ExitDialogListener( ChatControlCallback parent ) {
        this.parent = parent;
    }

    @Override
    public final void cancelListener() {
        parent.activity.finish();
    }

    @Override
    public final void sureListener() {
        ProfileNavigator.openPage(parent.activity);
    }
}
