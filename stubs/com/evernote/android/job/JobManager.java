// Stand-in for Evernote android-job's JobManager (create, instance, the list of job creators).
package com.evernote.android.job;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds only the job creators, while android-job's JobManager also schedules, runs and cancels
 * jobs.
 */
public final class JobManager {
    private static volatile JobManager instance;

    public final Context context;
    /** The job creators, asked in turn for a job by its tag. */
    public final Creators b = new Creators();

    private JobManager(Context context) {
        this.context = context;
    }

    /** Makes the one manager on first call. */
    public static JobManager create(Context context) {
        if (instance == null) {
            synchronized (JobManager.class) {
                if (instance == null) {
                    instance = new JobManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /** The manager made by create(Context). */
    public static JobManager instance() {
        if (instance == null) {
            throw new IllegalStateException("You need to call create() at least once to create the singleton");
        }
        return instance;
    }

    /** JobCreatorHolder: the creators in the order they were added. */
    public static final class Creators {
        public final List<JobCreator> a = new CopyOnWriteArrayList<>();

        public Job create(String tag) {
            for (JobCreator creator : a) {
                Job job = creator.create(tag);
                if (job != null) {
                    return job;
                }
            }
            return null;
        }
    }
}
