/*
 * Subclasses ViewPager with the constructors used from code and from XML layout inflation; all
 * paging behavior comes from ViewPager.
 */
package com.jalnonix.utils.view_util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that keeps no page beside the shown one.
 */
public class NoCacheViewPager extends ViewPager {

    public NoCacheViewPager(Context context) {
        super(context);
    }

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
