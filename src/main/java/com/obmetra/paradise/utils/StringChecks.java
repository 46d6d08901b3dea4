/*
 * Accepts only non-null strings made entirely of ASCII digits, at least one; "-1" fails.
 */
package com.obmetra.paradise.utils;

public final class StringChecks {

    /** Digits only (at least one). */
    public static boolean isNumber(String str) {
        return str != null && str.matches("\\d+");
    }
}
