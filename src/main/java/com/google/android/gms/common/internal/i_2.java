package com.google.android.gms.common.internal;

/**
 * Equality that takes two nulls as equal.
 */
public final class i_2 {

    public static boolean a(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
