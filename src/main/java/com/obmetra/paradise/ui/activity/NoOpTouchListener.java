/*
 * Touch listener that does nothing and returns false, leaving every touch to the view itself.
 */
package com.obmetra.paradise.ui.activity;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
