package com.google.android.gms.common;

import android.util.Log;

/**
 * Log of the image loader set-up.
 */
public final class y_2 {

    private static final String TAG = "ImageLoader";

    public static void a(String message) {
        d(Log.DEBUG, null, message);
    }

    public static void b(Throwable t) {
        d(Log.ERROR, t, null);
    }

    public static void d(int priority, Throwable t, String message) {
        String text = message == null ? "" : message;
        if (t != null) {
            text = text + "\n" + Log.getStackTraceString(t);
        }
        Log.println(priority, TAG, text);
    }
}
