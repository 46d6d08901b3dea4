// Stand-in for Universal-Image-Loader's logger L (merged under this name): log lines tagged "ImageLoader".
package com.google.android.gms.common;

import android.util.Log;

public final class y_2 {
    private static final String TAG = "ImageLoader";

    /** L.d */
    public static void a(String message) {
        d(Log.DEBUG, null, message);
    }

    /** L.e(Throwable) */
    public static void b(Throwable ex) {
        d(Log.ERROR, ex, null);
    }

    /** L.log(priority, throwable, message) */
    public static void d(int priority, Throwable ex, String message) {
        String text = message == null ? "" : message;
        if (ex != null) {
            text = (text.isEmpty() ? "" : text + "\n") + Log.getStackTraceString(ex);
        }
        Log.println(priority, TAG, text);
    }
}
