/*
 * Shared millisecond timestamps that DoubleClickScrollListener compares and resets.
 */
package com.obmetra.paradise.utils;

public final class ClickTimes {
    public static long lastClickTime = 0;
    public static long previousClickTime = 0;
}
