/*
 * Finishes the held screen when its callback is answered with TRUE; any other answer, including
 * null, leaves it open.
 */
package com.obmetra.paradise.server;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

/**
 * Kept for a screen opened as a single instance: when the same screen opens again, the new one
 * calls this with TRUE and the earlier one closes.
 */
public final class SingleActivityCallback implements SimpleCallback<Boolean> {
    public final Activity activity;

    public SingleActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, @Nullable Boolean close, int status) {
        // Boolean.TRUE.equals is null-safe, so a null answer counts as "keep open", and the
        // isFinishing check keeps finish from being called on a screen already closing.
        if (Boolean.TRUE.equals(close) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
