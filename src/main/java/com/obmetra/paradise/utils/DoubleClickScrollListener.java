/*
 * Scrolls a RecyclerView back to its first item when two clicks land within 300 ms, timing them
 * with the static ClickTimes fields.
 */
package com.obmetra.paradise.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DoubleClickScrollListener implements View.OnClickListener {
    public final RecyclerView recyclerView;

    /**
     * Double-click to scroll to the top of the RecyclerView.
     *
     * @param recyclerView The RecyclerView to scroll.
     */
    public DoubleClickScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        ClickTimes.previousClickTime = ClickTimes.lastClickTime;
        ClickTimes.lastClickTime = System.currentTimeMillis();
        if (ClickTimes.lastClickTime - ClickTimes.previousClickTime < 300) {
            // Zeroing both times makes a third quick click count as a new first click. Because the
            // fields are static, clicks on every instance are timed together.
            ClickTimes.lastClickTime = 0;
            ClickTimes.previousClickTime = 0;
            recyclerView.scrollToPosition(0);
        }
    }
}
