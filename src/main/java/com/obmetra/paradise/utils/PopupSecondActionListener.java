/*
 * Click listener for a popup's cancelling action: it dismisses the popup first, then calls
 * onCancel on the HintPopup.HintPopupCallback.
 */
package com.obmetra.paradise.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupSecondActionListener implements View.OnClickListener {

    public final PopupWindow popup;
    public final HintPopup.HintPopupCallback callback;

    public PopupSecondActionListener(PopupWindow popup, HintPopup.HintPopupCallback callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        callback.onCancel();
    }
}
