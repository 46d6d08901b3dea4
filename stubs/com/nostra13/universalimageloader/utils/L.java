// Stand-in for Universal-Image-Loader's logger L: log lines tagged "ImageLoader".
package com.nostra13.universalimageloader.utils;

import android.util.Log;

public final class L {
    private static final String TAG = "ImageLoader";

    public static void d(String message) {
        log(Log.DEBUG, null, message);
    }

    public static void e(Throwable ex) {
        log(Log.ERROR, ex, null);
    }

    public static void log(int priority, Throwable ex, String message) {
        String text = message == null ? "" : message;
        if (ex != null) {
            text = (text.isEmpty() ? "" : text + "\n") + Log.getStackTraceString(ex);
        }
        Log.println(priority, TAG, text);
    }
}
