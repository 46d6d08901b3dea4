/*
 * Handles a bottom sheet's second option: it calls onSecondOptionClick and then dismisses the
 * dialog, so the callback runs while the dialog is still showing.
 */
package com.obmetra.paradise.utils;

import android.view.View;

import dialog.BaseViewDialog;

public final class SecondOptionClickListener implements View.OnClickListener {

    public final BottomSheetHelper.BottomOptionListener callback;
    public final BaseViewDialog dialog;

    public SecondOptionClickListener(BottomSheetHelper.BottomOptionListener callback, BaseViewDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onSecondOptionClick();
        dialog.dismiss();
    }
}
