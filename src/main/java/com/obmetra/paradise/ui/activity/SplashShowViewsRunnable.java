/*
 * Posted by SplashAdCallback for ads whose source is not "0". It swaps the loading layout for the
 * ad layout four seconds after the ad reply, two seconds before the splash moves on.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class SplashShowViewsRunnable implements Runnable {
    public final SplashAdCallback callback;

    public SplashShowViewsRunnable(SplashAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        SplashActivity activity = callback.activity;
        activity.adLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
