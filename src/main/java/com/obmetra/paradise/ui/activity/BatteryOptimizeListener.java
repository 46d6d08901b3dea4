/*
 * Listens to the battery optimization prompt on the main screen. Declining opens a follow-up
 * dialog whose answer BatteryDialogListener saves, and accepting sends the user to the system
 * request screen.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import dialog.DialogUtils;

/**
 * 电池优化监听
 */
public final class BatteryOptimizeListener implements DialogUtils.ConfirmListener {

    public final MainActivity mainActivity;

    public BatteryOptimizeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void cancelListener() {
        DialogUtils.showTitleDialog(mainActivity, "稍后设置", "", "稍后设置", "不再提醒", new BatteryDialogListener());

    }

    @Override
    public void sureListener() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI names this app as the one to exempt.
        intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
        mainActivity.startActivity(intent);

    }
}
