// Stand-in for Evernote android-job's JobCreator: makes the job for a tag, or null.
package com.evernote.android.job;

public interface JobCreator {
    Job create(String tag);
}
