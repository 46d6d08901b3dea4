/*
 * Bottom-navigation listener for MainActivity. Every selection first refreshes user info and
 * notifies TabChangeNotifier. It then moves the ViewPager to the page for that tab and updates
 * that tab's badge, and ends by calling refreshAppData.
 */
package com.obmetra.paradise.ui.activity;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.TabChangeNotifier;
import com.obmetra.paradise.utils.TabEventUtils;

public final class MainTabSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.fetchUserInfo();
        TabChangeNotifier.getInstance().notifyTabChanged();

        // Pages map as tab_sime 0, tab_square 1, tab_message 2 and tab_me 3. setCurrentItem passes
        // false, so the pager jumps to the page without a scroll animation. An unknown id gets
        // only the shared calls made before and after the switch.
        switch (item.getItemId()) {
            case R.id.tab_me:
                activity.viewPager.setCurrentItem(3, false);
                TabEventUtils.getInstance();
                TabEventUtils.onMeTabSelected();
                activity.updateFansBadge(activity.getFansCount());
                break;
            case R.id.tab_square:
                activity.viewPager.setCurrentItem(1, false);
                activity.noticeBadge.b(true);
                break;
            case R.id.tab_message:
                activity.viewPager.setCurrentItem(2, false);
                activity.updateUnreadBadge(MainActivity.getUnreadTotal());
                break;
            case R.id.tab_sime:
                activity.viewPager.setCurrentItem(0, false);
                activity.updateSquareLiveBadge();
                break;
        }

        activity.refreshAppData();
        // Returning true tells BottomNavigationView to show the tapped item as selected.
        return true;
    }
}
