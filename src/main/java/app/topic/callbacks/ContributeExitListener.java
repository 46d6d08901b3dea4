/*
 * Confirm-dialog listener for the contribute activity: confirming runs its back-press handling,
 * and cancelling leaves the screen as it is.
 */
package app.topic.callbacks;

import dialog.DialogUtils;
import com.obmetra.paradise.ui.activity.topic.TopicControbuteActivity;

public final class ContributeExitListener implements DialogUtils.ConfirmListener {
    public final TopicControbuteActivity activity;

    public ContributeExitListener(TopicControbuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        // Goes through onBackPressed rather than finish, so any back handling the activity defines
        // applies.
        activity.onBackPressed();
    }

    @Override
    public void cancelListener() {
    }
}
