package com.google.android.gms.common.internal;

import android.os.Looper;
import android.text.TextUtils;

/**
 * Argument and state checks.
 */
public final class j_2 {

    public static void b(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static String c(String text) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    public static <T> T d(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T e(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Throws with the message when the state is wrong. */
    public static void f(String message, boolean wrong) {
        if (wrong) {
            throw new IllegalStateException(message);
        }
    }
}
