/*
 * Waits five seconds on whatever thread runs it, then has MainActivity fetch user info on the UI
 * thread.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

public final class SplashDelayRunnable implements Runnable {
    public final MainActivity activity;

    public SplashDelayRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Sleeping blocks the calling thread, so this must run off the main thread. An
            // interrupt only prints the stack trace, and the fetch is still scheduled right away.
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                NewBasicActivity target = SplashDelayRunnable.this.activity;
                int i = MainActivity.REQUEST_CODE;
                target.fetchUserInfo();
            }
        };
        activity.runOnUiThread(task);
    }
}
