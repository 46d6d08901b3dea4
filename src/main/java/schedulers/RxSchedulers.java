/*
 * Builds RxJava's single, computation, I/O and new-thread schedulers, and hands a creator Callable
 * for each to SchedulerPlugins.initScheduler when this class initialises. Only the I/O and
 * new-thread results are kept as fields. Each scheduler lives in a holder class, so it is
 * constructed only when that holder is first touched.
 */
package schedulers;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

import plugins.SchedulerPlugins;
import reactive.Scheduler;

public final class RxSchedulers {
    /**
     * Holder idiom: the JVM runs the static block once, on first access, with class-initialisation
     * locking, so each scheduler instance is a single shared object.
     */
    public static final class SingleHolder {
        public static final SingleScheduler instance;

        static {
            instance = new SingleScheduler();
        }
    }

    public static final class NewThreadHolder {
        public static final NewThreadScheduler instance;

        static {
            instance = new NewThreadScheduler();
        }
    }

    public static final class ComputationHolder {
        public static final ComputationScheduler instance;

        static {
            instance = new ComputationScheduler();
        }
    }

    public static final class IoHolder {
        public static final IoScheduler instance;

        static {
            instance = new IoScheduler();
        }
    }

    /**
     * Each call returns the shared holder instance, and the first call triggers that holder's
     * initialisation.
     */
    public static final class SingleTask implements Callable {
        @Override
        public final Object call() {
            return SingleHolder.instance;
        }
    }

    public static final class NewThreadTask implements Callable {
        @Override
        public final Object call() {
            return NewThreadHolder.instance;
        }
    }

    public static final class ComputationTask implements Callable {
        @Override
        public final Object call() {
            return ComputationHolder.instance;
        }
    }

    public static final class IoTask implements Callable {
        @Override
        public final Object call() {
            return IoHolder.instance;
        }
    }

    @NonNull
    public final static Scheduler io;

    @NonNull
    public final static Scheduler newThread;

    static {
        // The results for single and computation are discarded. The order of these calls is the
        // order in which the creators are handed over.
        SchedulerPlugins.initScheduler(new SingleTask());
        SchedulerPlugins.initScheduler(new ComputationTask());
        io = SchedulerPlugins.initScheduler(new IoTask());
        // makes sure the trampoline scheduler is initialized at this point
        TrampolineScheduler.instance();
        newThread = SchedulerPlugins.initScheduler(new NewThreadTask());
    }
}
