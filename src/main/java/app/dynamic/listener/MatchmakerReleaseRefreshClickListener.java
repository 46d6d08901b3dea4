/*
 * Triggers a refresh on the matchmaker release screen's presenter whenever the bound view is
 * clicked, using the activity captured at construction.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

public final class MatchmakerReleaseRefreshClickListener implements View.OnClickListener {
    public final NewMatchmakerReleaseActivity activity;

    public MatchmakerReleaseRefreshClickListener(NewMatchmakerReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Unused read of the activity's static field
        int i = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
        // The presenter is fetched at click time, so whichever presenter the activity holds then
        // does the refresh.
        this.activity.getPresenter().refresh();
    }
}
