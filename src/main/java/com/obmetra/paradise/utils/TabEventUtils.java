/*
 * Records in a static field the clock time in milliseconds when the me tab was last selected.
 * getInstance lazily makes one shared instance, though all state is static.
 */
package com.obmetra.paradise.utils;

/**
 * Tab selections of the main screen: when the "me" tab was last chosen.
 */
public final class TabEventUtils {
    private static TabEventUtils instance;
    public static long meTabSelectedAt;

    public static synchronized TabEventUtils getInstance() {
        if (instance == null) {
            instance = new TabEventUtils();
        }
        return instance;
    }

    public static void onMeTabSelected() {
        meTabSelectedAt = System.currentTimeMillis();
    }
}
