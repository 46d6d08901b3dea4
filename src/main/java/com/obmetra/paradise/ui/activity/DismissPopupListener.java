/*
 * Click listener that closes the PopupWindow given at construction, whatever view was clicked.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissPopupListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public DismissPopupListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}
