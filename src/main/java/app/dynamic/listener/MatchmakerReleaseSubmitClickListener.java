/*
 * Submits the matchmaker release form on click by delegating to the presenter of the activity
 * captured at construction.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

public final class MatchmakerReleaseSubmitClickListener implements View.OnClickListener {
    public final NewMatchmakerReleaseActivity activity;

    public MatchmakerReleaseSubmitClickListener(NewMatchmakerReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Unused read of the activity's static field
        int i = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
        // Fetched per click rather than cached, so the activity's current presenter handles the
        // submit.
        this.activity.getPresenter().submit();
    }
}
