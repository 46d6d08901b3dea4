/*
 * Runs on each timer tick to count down the resend delay on ResetPayPasswordActivity's send-code
 * button. It reads and changes the activity's countdownSeconds field, which the activity also
 * holds.
 */
package com.obmetra.paradise.ui.activity;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final ResetPayPasswordActivity activity;

    public CountdownTask(ResetPayPasswordActivity resetPayPasswordActivity) {
        this.activity = resetPayPasswordActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        ResetPayPasswordActivity resetPayPasswordActivity = this.activity;
        // At zero or below, the counter is reset to 60 for the next send, the task cancels itself,
        // and the button shows the plain resend label.
        if (resetPayPasswordActivity.countdownSeconds <= 0) {
            resetPayPasswordActivity.countdownSeconds = 60;
            cancel();
            resetPayPasswordActivity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    CountdownTask.this.activity.sendCodeView.setText("重新发送");
                }
            });
            return;
        }
        // Timer ticks run off the main thread, so text changes go through runOnUiThread. The
        // posted label reads countdownSeconds when it runs, which can be after the decrement
        // below.
        resetPayPasswordActivity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                CountdownTask countdownTask = CountdownTask.this;
                countdownTask.activity.sendCodeView.setText("重新发送(" + countdownTask.activity.countdownSeconds + "s)");
            }
        });
        resetPayPasswordActivity.countdownSeconds--;
    }
}
