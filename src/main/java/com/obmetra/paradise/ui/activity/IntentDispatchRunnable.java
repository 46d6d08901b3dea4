/*
 * Runnable that passes a stored Intent to MainActivity.handlePushIntent when run, so the handling
 * can be posted or scheduled.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;

public final class IntentDispatchRunnable implements Runnable {
    public final MainActivity activity;
    public final Intent intent;

    public IntentDispatchRunnable(MainActivity mainActivity, Intent intent) {
        this.activity = mainActivity;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Reading DEFAULT_CODE into a local does not affect the call below.
        int i = MainActivity.MIPushBroadcastReceiver.DEFAULT_CODE;
        activity.handlePushIntent(this.intent);
    }
}
