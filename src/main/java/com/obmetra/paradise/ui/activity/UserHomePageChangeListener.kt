/*
 * Keeps the user home tab indicator following the pager during a swipe by passing each position
 * and fraction to the tab layout. Selection and scroll-state events are ignored.
 */
package com.obmetra.paradise.ui.activity

import androidx.viewpager.widget.ViewPager as NoCacheViewPager

class UserHomePageChangeListener(val activity: UserHomeActivity) : NoCacheViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(i: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        activity.binding.tabLayout.setScrollPosition(position, positionOffset, true)
    }

    override fun onPageSelected(i: Int) {}
}
