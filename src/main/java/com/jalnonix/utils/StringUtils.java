/*
 * Null-tolerant string helpers: null becomes "" before trimming or parsing, so parsing never
 * throws on null.
 */
package com.jalnonix.utils;

public class StringUtils {

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * A null, empty or unreadable number gives 0.
     */
    public static int stringToInt(String str) {
        try {
            // trim lets " 42 " parse as 42; a value beyond int range, such as "2147483648", also
            // throws and so gives 0.
            return Integer.parseInt(nullToEmpty(str).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Follows the same rule as stringToInt: " 12 " gives 12, while null, "", "abc" or a value past
     * the long range give 0.
     */
    public static long stringToLong(String str) {
        try {
            return Long.parseLong(nullToEmpty(str).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Eleven digits starting with 1 (mainland mobile numbers).
     */
    public static boolean isPhoneNumber(String str) {
        // matches needs the whole string to fit, so "12345678901" passes, but " 12345678901" or a
        // twelve-digit string fails.
        return str != null && str.matches("1\\d{10}");
    }
}
