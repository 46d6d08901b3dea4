/*
 * Handles a tap on the cancel line of a BottomSelectAlert by dismissing that alert and doing
 * nothing else. The alert and its item listener are kept in public final fields.
 */
package com.obmetra.paradise.ui.widget.alert_widget;

import android.view.View;

/** The cancel line of a BottomSelectAlert: the dialog closes and nothing is chosen. */
public final class CancelClickListener implements View.OnClickListener {
    public final BottomSelectAlert alert;
    public final BottomSelectAlert.OnItemSelectListener listener;

    public CancelClickListener(BottomSelectAlert alert, BottomSelectAlert.OnItemSelectListener listener) {
        this.alert = alert;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        alert.dismiss();
    }
}
