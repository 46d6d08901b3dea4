/*
 * Dialog listener that ignores both confirm and cancel.
 */
package com.obmetra.paradise.chat;

import dialog.DialogUtils;

public final class NoOpDialogListener implements DialogUtils.ConfirmListener {
    @Override
    public final void sureListener() {
    }

    @Override
    public final void cancelListener() {
    }
}
