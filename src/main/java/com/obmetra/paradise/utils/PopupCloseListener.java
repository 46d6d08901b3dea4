/*
 * Click listener whose only action is to dismiss the PopupWindow it was built with.
 */
package com.obmetra.paradise.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupCloseListener implements View.OnClickListener {
    public final PopupWindow popup;

    public PopupCloseListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
