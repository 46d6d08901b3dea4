/*
 * Handles a bottom sheet's first option: it calls onFirstOptionClick and then dismisses the
 * dialog, so the callback runs while the dialog is still showing.
 */
package com.obmetra.paradise.utils;

import android.view.View;

import dialog.BaseViewDialog;

public final class FirstOptionClickListener implements View.OnClickListener {

    public final BottomSheetHelper.BottomOptionListener callback;
    public final BaseViewDialog dialog;

    public FirstOptionClickListener(BottomSheetHelper.BottomOptionListener callback, BaseViewDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onFirstOptionClick();
        dialog.dismiss();
    }
}
