/*
 * The job manager asks create for a Job per tag, and null tells it this creator has none for that
 * tag.
 */
package job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * The app's background jobs by tag, for the job manager (registered in MyApp). The app schedules
 * no tagged job, so no tag has one.
 */
public final class AppJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        return null;
    }
}
