package com.obmetra.paradise.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Click listener that dismisses the PopupWindow given at construction, whichever view was clicked.
 */
public final class PopupDismissClick implements View.OnClickListener {

    public final PopupWindow popupWindow;

    public PopupDismissClick(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
