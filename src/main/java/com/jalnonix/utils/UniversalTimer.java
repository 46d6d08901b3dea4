/*
 * Counts down on the main looper. Each tick reports the remaining seconds, decrements the count
 * and reposts itself one second later; once the count reaches zero, finish runs instead. start
 * removes any pending tick before posting, so calling it twice never runs two chains. release
 * removes the tick and drops the listener.
 */
package com.jalnonix.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown in seconds on the main thread: timeChanges with the seconds left, then finish.
 */
public class UniversalTimer {

    public interface UniversalListener {
        void timeChanges(int remainTimeForSecond);

        void finish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UniversalListener listener;
    private int remain;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With remain 3 the listener sees 3, 2, 1 about a second apart, then finish on the
            // fourth run; starting at 0 or less calls finish on the first run.
            if (remain <= 0) {
                if (listener != null) {
                    listener.finish();
                }
                return;
            }
            if (listener != null) {
                listener.timeChanges(remain);
            }
            remain--;
            handler.postDelayed(this, 1000);
        }
    };

    public UniversalTimer() {
    }

    public UniversalTimer(int seconds) {
        remain = seconds;
    }

    public void setUniversalListener(UniversalListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        // post, not a direct call, so the first tick also runs on the main thread when start is
        // called from another thread.
        handler.post(tick);
    }

    public void start(int seconds) {
        remain = seconds;
        start();
    }

    /** Stops without finish. */
    public void release() {
        handler.removeCallbacks(tick);
        listener = null;
    }
}
