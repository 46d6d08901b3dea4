/*
 * Null-tolerant string normalizing for comparisons: lowercasing in a fixed locale, then trimming.
 */
package io.timeout;

import java.util.Locale;

public final class StringNormalizer {

    /**
     * Null becomes "". Locale.ENGLISH keeps the case mapping the same on every device locale.
     */
    public static String toLowerCaseOrEmpty(String strValue) {
        if (strValue != null) {
            return strValue.toLowerCase(Locale.ENGLISH);
        } else {
            return "";
        }
    }

    /**
     * Lowercases, then trims. Null yields an empty string.
     */
    public static String normalize(String strValue) {
        // Example: "  Hello " becomes "hello", and null becomes "" with no NullPointerException.
        return toLowerCaseOrEmpty(strValue).trim();
    }
}
