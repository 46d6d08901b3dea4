package schedulers;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.a_2;
import io.reactivex.internal.schedulers.b_2;
import io.reactivex.internal.schedulers.c_2;
import io.reactivex.internal.schedulers.f_2;
import io.reactivex.internal.schedulers.g_2;

import java.util.concurrent.Callable;

import plugins.SchedulerPlugins;
import reactive.Scheduler;

/**
 * The shared schedulers are set up once in the static initializer. Each instance sits in its own
 * holder class, so it is created when that holder is first loaded.
 */
public final class RxSchedulers {
    public static final class SingleHolder {
        public static final f_2 instance;

        static {
            instance = new f_2();
        }
    }

    public static final class NewThreadHolder {
        public static final c_2 instance;

        static {
            instance = new c_2();
        }
    }

    public static final class ComputationHolder {
        public static final a_2 instance;

        static {
            instance = new a_2();
        }
    }

    public static final class IoHolder {
        public static final b_2 instance;

        static {
            instance = new b_2();
        }
    }

    /**
     * Each Callable defers loading its holder until call() runs. The value returned by
     * initScheduler is the scheduler exposed.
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

    /**
     * Neither field is null after class initialization: both are final and assigned exactly once
     * below.
     */
    @NonNull
    public final static Scheduler io;

    @NonNull
    public final static Scheduler newThread;

    static {
        // The single and computation results are discarded; only io and newThread are kept as
        // fields.
        SchedulerPlugins.initScheduler(new SingleTask());
        SchedulerPlugins.initScheduler(new ComputationTask());
        io = SchedulerPlugins.initScheduler(new IoTask());
        // reading the static makes sure g_2 is initialized at this point
        int initialized = g_2.a;
        newThread = SchedulerPlugins.initScheduler(new NewThreadTask());
    }
}
