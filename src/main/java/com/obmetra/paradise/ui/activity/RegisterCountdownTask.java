/*
 * Runs once per timer tick to count down the resend button on RegisterActivity, updating its label
 * on the UI thread.
 */
package com.obmetra.paradise.ui.activity;

import java.util.TimerTask;

/**
 * 倒计时任务，注册界面使用
 */
public final class RegisterCountdownTask extends TimerTask {

    public final RegisterActivity activity;

    public RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // At zero the counter resets to 60 for the next send and the task cancels itself. With 3
        // left, a tick posts a label update and lowers the counter to 2. The tick that finds 0
        // restores the plain resend label.
        if (activity.countdownSeconds <= 0) {
            activity.countdownSeconds = 60;
            this.cancel();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.timerView.setText("重新发送");
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.timerView.setText("重新发送(" + activity.countdownSeconds + "s)");
                }
            });
            activity.countdownSeconds--;
        }
    }
}
