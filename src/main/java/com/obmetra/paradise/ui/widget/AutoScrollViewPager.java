/*
 * Turns a ViewPager's pages by itself on a timer. startAutoScroll posts a runnable on the view's
 * own message queue, and each run moves one page and posts itself again. The chain stops when
 * there is nothing to turn to, and it stops when the view leaves its window. Only a new
 * startAutoScroll call starts it again. interval and cycle are read on every step, so changing
 * them affects the next page turn without a restart.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager of the task list and the user square headers.
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds between two pages. */
    private int interval = 1500;
    /** Whether the last page goes on to the first. */
    private boolean cycle;
    /**
     * Re-posts itself only after a successful turn. With three pages and cycle on, page 2 goes to
     * (2 + 1) % 3 = 0. With cycle off it stops at page 2, because 2 < 3 - 1 is false. A pager with
     * zero or one page never turns and never re-posts.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            androidx.viewpager.widget.PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1 && (cycle || getCurrentItem() < count - 1)) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
                postDelayed(this, interval);
            }
        }
    };

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /** Turns the pages every interval from now on (a second start restarts the count). */
    public void startAutoScroll() {
        // Removing first keeps a second call from running two chains at once, which would turn
        // pages twice per interval.
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step so the runnable no longer runs against a detached view; it is not
        // posted again on reattach.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
