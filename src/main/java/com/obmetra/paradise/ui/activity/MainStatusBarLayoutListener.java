/*
 * Global-layout listener that stores the top offset of MainActivity's visible window frame in
 * MyApp.pollInterval, measuring it only while no value is stored.
 */
package com.obmetra.paradise.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.obmetra.paradise.app.MyApp;

public final class MainStatusBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;

    public MainStatusBarLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Zero means not yet measured. If the measured top is itself 0, the measurement repeats on
        // every later layout pass.
        if (MyApp.pollInterval == 0) {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            MyApp.pollInterval = rect.top;
        }

    }
}
