/*
 * A ViewPager that, whenever it has more than one page, asks its parent not to intercept the
 * current gesture. Scrolling containers above it then leave the touch to the pager; with one page
 * or no adapter the parent handles touches as usual.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo pager of a post row: a ViewPager that keeps the touch while it can page, so the list
 * around it does not take a sideways swipe.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            // The request covers only the current gesture, so it is made again for every new one.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
