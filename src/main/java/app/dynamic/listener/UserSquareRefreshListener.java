/*
 * Swipe-to-refresh handler for the user-square screen. It first reloads the user's profile on the
 * activity. Then, when a fragment page is current, it sets the activity as that fragment's host
 * and asks it to refresh.
 */
package app.dynamic.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;

import org.jetbrains.annotations.NotNull;

import ui.fragment.BaseFragment;

public final class UserSquareRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    @NotNull
    public final UserSquareActivity activity;

    public UserSquareRefreshListener(@NotNull UserSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        int var1 = UserSquareActivity.DEFAULT_INDEX;
        UserSquareActivity activity = this.activity;
        activity.refreshUserInfo();
        BaseFragment var4 = activity.findPageListener.currentFragment;
        // With no current fragment, only the profile reload runs.
        if (var4 != null) {
            // The host is assigned before refresh so the fragment can reach the activity while
            // refreshing.
            var4.host = activity;
            var4.refresh();
        }

    }
}
