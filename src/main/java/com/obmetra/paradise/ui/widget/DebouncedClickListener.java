/*
 * Calls onDoubleClick when two clicks arrive within 300 ms of the last recorded click, and does
 * nothing else for single clicks.
 */
package com.obmetra.paradise.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;

public final class DebouncedClickListener implements View.OnClickListener {
    public final DoubleClickCallback callback;
    public long lastClickTime = 0;

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    public DebouncedClickListener(@NonNull DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime moves only on a slow click. Clicks at 1000, 1200 and 1250 ms record 1000
        // and then fire twice; a click at 1400 records 1400. Because it starts at 0, the first
        // click always records.
        if (currentTime - lastClickTime > 300) {
            lastClickTime = currentTime;
        } else {
            callback.onDoubleClick();
        }
    }
}
