/*
 * TimerTask that sends message 0 to SettingPwdActivity's countdownHandler each time it runs on the
 * Timer's background thread, so the countdown handling runs on that handler's thread instead.
 */
package com.obmetra.paradise.ui.activity;

import java.util.TimerTask;

public final class SettingPwdTimerTask extends TimerTask {

    public final SettingPwdActivity activity;

    public SettingPwdTimerTask(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownHandler.sendEmptyMessage(0);
    }
}
