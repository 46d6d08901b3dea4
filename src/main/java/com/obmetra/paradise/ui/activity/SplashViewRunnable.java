package com.obmetra.paradise.ui.activity;

import android.view.View;

/**
 * Runnable that switches SplashActivity from its loading state to its content: contentView becomes
 * visible and loadingView is set to GONE.
 */
public final class SplashViewRunnable implements Runnable {

    public final SplashAdCallback holder;

    public SplashViewRunnable(SplashAdCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SplashActivity activity = holder.activity;
        activity.contentView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
    }
}
