/*
 * On a double click, refreshes whichever fragment the square pager adapter currently reports as
 * its current one.
 */
package com.obmetra.paradise.ui.activity

import com.obmetra.paradise.ui.widget.DebouncedClickListener

class UserHomeSquareRefreshListener(val activity: UserHomeActivity) : DebouncedClickListener.DoubleClickCallback {
    override fun onDoubleClick() {
        activity.squarePagerAdapter.currentFragment.refresh()
    }
}
