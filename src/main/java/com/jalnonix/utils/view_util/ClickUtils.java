/*
 * Throttles clicks using static timestamps. Each check returns true when it is called within its
 * window after the last accepted call. Otherwise it records the current time and returns false.
 * Both isFastClick overloads share lastClickTime, and isFastRefresh keeps its own.
 */
package com.jalnonix.utils.view_util;

public class ClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final int REFRESH_MIN_CLICK_DELAY_TIME = 200;
    private static long lastClickTime;
    private static long refreshLastClickTime;

    public static boolean isFastRefresh() {
        long currentTime = System.currentTimeMillis();
        // The part after || runs only once the window has passed: it stores currentTime, and &&
        // false forces the result to false. Example: last accepted at 1000 ms, now 1150 gives 150
        // < 200, so true and the timestamp is unchanged. A rejected call therefore never extends
        // the window.
        return (double)(currentTime - refreshLastClickTime) < 200.0D || (refreshLastClickTime = currentTime) == refreshLastClickTime && false;
    }

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        return (double)(currentTime - lastClickTime) < 1000.0D || (lastClickTime = currentTime) == lastClickTime && false;
    }

    public static boolean isFastClick(long maxClickInterval) {
        long currentTime = System.currentTimeMillis();
        return (double)(currentTime - lastClickTime) < (double)maxClickInterval || (lastClickTime = currentTime) == lastClickTime && false;
    }
}
