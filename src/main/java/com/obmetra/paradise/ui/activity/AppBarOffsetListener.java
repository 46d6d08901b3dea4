/*
 * Ties the pull-to-refresh control on the together page to the app bar. Refreshing is allowed only
 * while the bar sits at offset zero, fully expanded, and any negative offset from collapsing
 * disables it.
 */
package com.obmetra.paradise.ui.activity;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TogetherActivity togetherActivity;

    public AppBarOffsetListener(TogetherActivity togetherActivity) {
        this.togetherActivity = togetherActivity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset >= 0) {
            togetherActivity.getMBind().pullRefreshLayout.setEnabled(true);
        } else {
            togetherActivity.getMBind().pullRefreshLayout.setEnabled(false);
        }

    }
}
