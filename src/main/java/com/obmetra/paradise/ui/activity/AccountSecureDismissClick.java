/*
 * Click listener with the same effect as AccountSecureCloseClick. It dismisses
 * AccountSecureActivity.updatePwdPopup, reading the field at click time rather than at
 * construction.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class AccountSecureDismissClick implements View.OnClickListener {

    public final AccountSecureActivity activity;

    public AccountSecureDismissClick(AccountSecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updatePwdPopup.dismiss();
    }
}
