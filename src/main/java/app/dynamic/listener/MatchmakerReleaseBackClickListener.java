/*
 * Closes the matchmaker release screen when its back control is clicked, by calling finish() on
 * the activity captured at construction.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

public final class MatchmakerReleaseBackClickListener implements View.OnClickListener {
    public final NewMatchmakerReleaseActivity activity;

    public MatchmakerReleaseBackClickListener(NewMatchmakerReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Unused read of the activity's static field
        int i = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
        // finish() ends the activity directly rather than going through back-press handling.
        this.activity.finish();
    }
}
