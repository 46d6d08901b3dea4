/*
 * A ViewPager subclass that adds only the two standard constructors and keeps all of ViewPager's
 * behaviour, including its page preloading.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the pages that load their content when shown (the pages, not this pager, wait
 * until they are selected).
 */
public class NoPerloadViewPager extends ViewPager {
    public NoPerloadViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public NoPerloadViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
