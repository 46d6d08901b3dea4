/*
 * Wraps a java.util.Timer so only one schedule runs at a time: startTimer cancels any current
 * timer before creating a new one.
 */
package com.jalnonix.utils.view_util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task after a delay and then once every period (milliseconds) on a timer thread.
 */
public class TimerHelper {
    private final long delay;
    private final long period;
    private Timer timer;

    public TimerHelper(long delay, long period) {
        this.delay = delay;
        this.period = period;
    }

    public void startTimer(TimerTask task) {
        cancle();
        timer = new Timer();
        // schedule with a period is fixed-delay, so a slow run pushes later runs back; a TimerTask
        // already scheduled once throws IllegalStateException if passed again.
        timer.schedule(task, delay, period);
    }

    public void cancle() {
        if (timer != null) {
            // Timer.cancel ends the timer thread, and a cancelled Timer cannot schedule again, so
            // the field is cleared.
            timer.cancel();
            timer = null;
        }
    }
}
