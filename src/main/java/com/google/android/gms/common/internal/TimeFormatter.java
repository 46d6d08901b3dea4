/*
 * Turns an interval in milliseconds into a relative Chinese label.
 */
package com.google.android.gms.common.internal;

/**
 * App helper merged here by R8: how long ago a time of today was, for a post's header.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** The time from "from" to "to" (ms) as "N分钟前" under an hour, else "N小时前". */
    public static String formatDuration(long from, long to) {
        // Never less than one minute, so 30 s or a negative span gives 1分钟前, and 150 minutes gives
        // 2小时前.
        long minutes = Math.max(1, (to - from) / 60000L);
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        return (minutes / 60) + "小时前";
    }
}
