// Stand-in for Evernote android-job's JobManager (create, instance, the list of job creators).
package com.evernote.android.job;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b_2 {
    private static volatile b_2 instance;

    public final Context context;
    /** The job creators, asked in turn for a job by its tag. */
    public final Creators b = new Creators();

    private b_2(Context context) {
        this.context = context;
    }

    /** JobManager.create: makes the one manager on first call. */
    public static b_2 c(Context context) {
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    instance = new b_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /** JobManager.instance: the manager made by c(Context). */
    public static b_2 g() {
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
