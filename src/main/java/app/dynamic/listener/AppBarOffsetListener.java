/*
 * Lets the user-square screen's pull-to-refresh work only while the collapsing app bar is fully
 * expanded. Each offset change from the AppBarLayout turns the activity's refresh layout on or
 * off.
 */
package app.dynamic.listener;

import com.google.android.material.appbar.AppBarLayout;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;

import org.jetbrains.annotations.NotNull;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    @NotNull
    public final UserSquareActivity activity;

    public AppBarOffsetListener(@NotNull UserSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged( AppBarLayout i, int i1) {
        UserSquareActivity activity = this.activity;

        // An offset of 0 means the bar is fully open and collapsing gives negative values, so any
        // scroll into the bar disables refresh.
        if (i1 >= 0) {
            activity.refreshLayout.setEnabled(true);
        } else {
            activity.refreshLayout.setEnabled(false);
        }

    }
}
