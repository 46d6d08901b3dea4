/*
 * Tracks the user home app bar's collapse state as it scrolls and enables the collapsing toolbar's
 * title only when the bar is fully collapsed.
 */
package com.obmetra.paradise.ui.activity

import com.google.android.material.appbar.AppBarLayout

class UserHomeAppBarOffsetListener(val activity: UserHomeActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The offset is 0 when the bar is expanded and goes negative as it collapses, so
        // pull-to-refresh works only at full expansion.
        activity.binding.swipeRefresh.isEnabled = verticalOffset >= 0
        if (verticalOffset == 0) {
            // The state checks make each branch change the title once per transition rather than
            // on every offset callback.
            if (activity.collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                activity.collapsingState = CollapsingToolbarLayoutState.EXPANDED
                activity.binding.collapsingToolbar.isTitleEnabled = false
            }
        } else if (appBarLayout != null) {
            // Example: with totalScrollRange 300, an offset of -300 gives COLLAPSED and an offset
            // of -150 gives INTERNEDIATE.
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (activity.collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                    activity.collapsingState = CollapsingToolbarLayoutState.COLLAPSED
                    activity.binding.collapsingToolbar.isTitleEnabled = true
                }
            } else if (activity.collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                activity.binding.collapsingToolbar.isTitleEnabled = false
                activity.collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE
            }
        }
    }
}
