/*
 * Dismisses its dialog on click; BottomSheetHelper attaches it to the sheet's background layout,
 * so tapping outside the options closes the popup.
 */
package com.obmetra.paradise.utils;

import android.view.View;

import dialog.BaseViewDialog;

/**
 * Dismisses the dialog when clicked.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final BaseViewDialog dialog;

    public DismissClickListener2(BaseViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
