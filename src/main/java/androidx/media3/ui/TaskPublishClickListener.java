/*
 * Turns a tap on the publish button into a call to a new TaskResultListener built for the held
 * activity, passing the code fixed at construction.
 */
package androidx.media3.ui;

import android.view.View;

import com.obmetra.paradise.ui.activity.task.TaskActivity;

import task.contribute.TaskResultListener;

/**
 * The task screen's publish button: hands its code to the screen's result listener, which asks the
 * server whether the user may publish (Sm/Demand/check).
 */
public final class TaskPublishClickListener implements View.OnClickListener {
    public final TaskActivity activity;
    /**
     * Set once in the constructor, so every click passes the same value to onResultCode.
     */
    public final int code;

    public TaskPublishClickListener(TaskActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // A new TaskResultListener is built on each click; no listener object is kept between
        // taps.
        new TaskResultListener(activity).onResultCode(code);
    }
}
