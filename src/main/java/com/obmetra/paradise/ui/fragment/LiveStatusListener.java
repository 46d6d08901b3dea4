/*
 * Popup callback that turns a task-filter choice into TaskListFragment.condition and reloads the
 * list. Positions 0 to 4 map to conditions "0" to "4" and use the live_empty no-data image. Any
 * other position keeps the old condition and sets image resource 0, which clears the image, and
 * still reloads.
 */
package com.obmetra.paradise.ui.fragment;

import app.popup.TaskPopup;
import com.obmetra.paradise.R;

public final class LiveStatusListener implements TaskPopup.TaskPopCallback {
    public final TaskListFragment fragment;

    public LiveStatusListener(TaskListFragment taskListFragment) {
        fragment = taskListFragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onItemSelected(int i) {
        int image = R.drawable.live_empty;
        if (i != 0) {
            if (i == 1) {
                fragment.condition = "1";
            } else if (i == 2) {
                fragment.condition = "2";
            } else if (i == 3) {
                fragment.condition = "3";
            } else if (i != 4) {
                image = 0;
            } else {
                fragment.condition = "4";
            }
        } else {
            fragment.condition = "0";
        }
        fragment.noDataImage.setImageResource(image);
        fragment.loadTasks(null, fragment.condition);
    }
}
