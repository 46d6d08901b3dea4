package com.obmetra.paradise.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that never consumes events, so normal handling continues.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        String[] permissions = EditUserInfoActivity.PERMISSIONS;
        return false;
    }
}
