/*
 * One shared RxJava io scheduler for blocking work; the private constructor keeps the class from
 * being instantiated.
 */
package background;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler that runs blocking work (network, files) off the main thread. */
public final class BackgroundSchedulers {
    public static final Scheduler worker = Schedulers.io();

    private BackgroundSchedulers() {
    }
}
