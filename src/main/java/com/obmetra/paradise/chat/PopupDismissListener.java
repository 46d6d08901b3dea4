/*
 * Click listener that closes the price popup of a RedPActivity.
 */
package com.obmetra.paradise.chat;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {

    private final RedPActivity activity;

    public PopupDismissListener(RedPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PopupWindow window = this.activity.pricePopup;
        // A null pricePopup makes the click do nothing instead of throwing.
        if (window != null) {
            window.dismiss();
        }
    }
}
