/*
 * Click listener that dismisses its popup and then calls onCancel on the callback; the
 * EmptyDialogCallback passed in is held as a HintPopup.HintPopupCallback.
 */
package com.obmetra.paradise.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.obmetra.paradise.ui.activity.EmptyDialogCallback;

public final class PopupEditActionListener implements View.OnClickListener {

    public final PopupWindow popup;
    public final HintPopup.HintPopupCallback callback;

    public PopupEditActionListener(PopupWindow popup, EmptyDialogCallback callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        callback.onCancel();
    }
}
