/*
 * Stores the user's answer to the battery reminder dialog in the APP_SETTING_SP preferences:
 * cancelling sets BATTER_IGNORE to true, and confirming sets it to false.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.app.MyApp;

import dialog.DialogUtils;

public final class BatteryDialogListener implements DialogUtils.ConfirmListener {
    @Override
    public void cancelListener() {
        SpUtils.newInstance(MyApp.appInstance,
                "APP_SETTING_SP").putBoolean("BATTER_IGNORE", true);
    }

    @Override
    public void sureListener() {
        SpUtils.newInstance(MyApp.appInstance,
                "APP_SETTING_SP").putBoolean("BATTER_IGNORE", false);
    }
}
