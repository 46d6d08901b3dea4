/*
 * Forwards a click to onPreventQuickClick only when ClickUtils.isFastClick accepts it, so taps
 * within its one-second window, shared app-wide, are dropped.
 */
package com.jalnonix.utils.view_util;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class MyOnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            onPreventQuickClick(v);
        }
    }

    public abstract void onPreventQuickClick(@NonNull View v);
}
