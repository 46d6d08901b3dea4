// Stand-in for Evernote android-job's Job: the work a JobCreator hands out for a tag.
package com.evernote.android.job;

/**
 * Empty here, while android-job's Job declares the abstract onRunJob(Params).
 */
public abstract class Job {
}
