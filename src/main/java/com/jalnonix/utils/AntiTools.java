/*
 * Returns whole days elapsed since a fixed millisecond timestamp, truncated toward zero.
 */
package com.jalnonix.utils;

public class AntiTools {

    private final static long START_TIME_ = 1671435008000L;

    public static long getTimeLevel() {
        return (System.currentTimeMillis()-START_TIME_)/86400000L;
    }

}
