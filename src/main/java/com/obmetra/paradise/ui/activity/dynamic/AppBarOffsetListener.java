/*
 * Maps the app bar's scroll offset onto one of three states stored in
 * UserSquareActivity.toolbarState, and turns the collapsing toolbar's title on only in the fully
 * collapsed state. Each branch first compares against the stored state, so setTitleEnabled runs
 * once per transition rather than on every offset callback.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final UserSquareActivity activity;

    public AppBarOffsetListener(UserSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        UserSquareActivity activity = this.activity;
        if (verticalOffset == 0) {
            if (activity.toolbarState != UserSquareActivity.CollapsingToolbarLayoutState.EXPANDED) {
                activity.toolbarState = UserSquareActivity.CollapsingToolbarLayoutState.EXPANDED;
                activity.collapsingToolbar.setTitleEnabled(false);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (activity.toolbarState != UserSquareActivity.CollapsingToolbarLayoutState.COLLAPSED) {
                activity.toolbarState = UserSquareActivity.CollapsingToolbarLayoutState.COLLAPSED;
                activity.collapsingToolbar.setTitleEnabled(true);
            }
        } else {
            if (activity.toolbarState != UserSquareActivity.CollapsingToolbarLayoutState.INTERNEDIATE) {
                activity.collapsingToolbar.setTitleEnabled(false);
                activity.toolbarState = UserSquareActivity.CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }
}
