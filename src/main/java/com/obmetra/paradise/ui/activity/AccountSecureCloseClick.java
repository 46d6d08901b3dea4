/*
 * Click listener that dismisses the AccountSecureActivity's updatePwdPopup. The popup is read from
 * the activity when the click happens.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class AccountSecureCloseClick implements View.OnClickListener {

    public final AccountSecureActivity activity;

    public AccountSecureCloseClick(AccountSecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updatePwdPopup.dismiss();
    }
}
