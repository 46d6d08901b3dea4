/*
 * Answers the splash screen's agreement dialog. Refusing closes the splash, while agreeing records
 * consent, initializes the server API, shows progress, and then either starts the launch at once
 * in beta builds or runs the line check.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.ServerApi;

import dialog.DialogUtils;
import manager.NetworkManagerHolder;

public final class SplashPermissionListener implements DialogUtils.ConfirmListener {

    public final SplashActivity splashActivity;

    public SplashPermissionListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void cancelListener() {
        splashActivity.finish();
    }

    @Override
    public void sureListener() {
        splashActivity.agreeState = 1;
        ServerApi.init(splashActivity);
        splashActivity.progressView.setVisibility(View.VISIBLE);
        splashActivity.statusText.setText("线路分析中...");
        NetworkManagerHolder.getInstance().setEnabled(true);
        // Beta builds skip the line check and start at once.
        if (MyApp.isBetaBuild) {
            splashActivity.statusText.setText("启动中...");
            splashActivity.startLaunch();
            return;
        }
        // Otherwise the splash's lineCallback receives the check's outcome.
        ServerApi.checkLines(splashActivity.lineCallback);

    }
}
