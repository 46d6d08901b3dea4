/*
 * A ViewPager whose own touch handling can be switched off with noScroll. While it is on, swipes
 * neither drag pages nor get taken from the pages' children, and pages change only through code
 * such as setCurrentItem.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe can be switched off; the main screen's tabs change pages only by the
 * bottom navigation.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so the pager swipes like a plain ViewPager until turned off.
     */
    public boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super means a drag never reaches ViewPager's paging
        // logic while noScroll is set.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves every touch to the child views of the current page.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
