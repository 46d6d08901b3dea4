/*
 * Click listener that dismisses the dialog given at construction whenever the view it is attached
 * to is clicked.
 */
package com.obmetra.paradise.utils;

import android.view.View;

import dialog.BaseViewDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BaseViewDialog dialog;

    public DismissClickListener(BaseViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
