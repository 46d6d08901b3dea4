/*
 * Null-tolerant size and emptiness checks for any collection, so callers need not test for null
 * first.
 */
package com.jalnonix.utils;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Gives the same answer as isEmpty, reached through size, which maps null to 0.
     */
    public static boolean isSizeEmpty(Collection<?> list) {
        return size(list) == 0;
    }

    /**
     * A null list counts as zero items.
     */
    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
