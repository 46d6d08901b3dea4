/*
 * Converts dp to whole pixels using the display density; the three methods are the same call. For
 * example, 10 dp at density 2.75 is 27.5, rounded to 28.
 */
package com.obmetra.paradise.utils;

import android.content.Context;

/**
 * dp to pixels, rounded to the nearest pixel.
 */
public final class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
