/*
 * Applies a start-up status to the splash screen. If what is 102 and code is zero or less, it
 * hides loading and shows a check-network dialog whose retry is handled by
 * SplashPermissionListener. If what is 100, it shows starting text, initialises the SDK, then
 * requests the config with the activity's configCallback. Other values do nothing.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import com.obmetra.paradise.server.ServerApi;

import dialog.DialogUtils;

public final class SplashStatusRunnable implements Runnable {
    public final int code;
    public final SplashActivity.InitCallback owner;
    public final int what;

    public SplashStatusRunnable(SplashActivity.InitCallback owner, int what, int code) {
        this.owner = owner;
        this.what = what;
        this.code = code;
    }

    @Override
    public final void run() {
        SplashActivity.InitCallback owner = this.owner;
        // A 102 status with a positive code does nothing.
        if (102 == this.what) {
            if (this.code <= 0) {
                owner.activity.loadingLayout.setVisibility(View.GONE);
                SplashActivity activity = owner.activity;
                DialogUtils.showCancelSureDialog(activity, "请检查网络连接", "重试", new SplashPermissionListener(activity));
            }
        } else if (this.what == 100) {
            owner.activity.statusText.setText("启动中...");
            SplashActivity activity = owner.activity;
            activity.initSdk();
            ServerApi.requestConfig(activity.configCallback);
        }
    }
}
