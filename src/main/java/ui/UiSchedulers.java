/*
 * Wraps a main-looper Handler as an RxJava Scheduler. Each task is posted to the main queue, so it
 * runs later even when it is scheduled from the main thread.
 */
package ui;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler that delivers results on the main (UI) thread. */
public final class UiSchedulers {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    private UiSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
