/*
 * Click handler for the register screen's back button that routes the click through the activity's
 * onBackPressed, so the screen's normal back handling applies.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

/** 返回按钮监听器 */
public final class RegisterBackClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
