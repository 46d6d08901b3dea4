/*
 * Reports whether an activity is null, finishing or already destroyed.
 */
package com.obmetra.paradise.utils.helper;

import android.app.Activity;

public final class ActivityStateUtils {

    /** Finishing or gone. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
