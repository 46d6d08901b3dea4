/*
 * Reads a list by a one-based count from its end; all three methods give the same element.
 */
package util;

import java.util.List;

/**
 * Reads a list from its end: the last element is getFromEnd(list, 1).
 */
public final class ListEndUtils {
    private ListEndUtils() {
    }

    /** The n-th element counted from the end (1 = the last). */
    public static Object getFromEnd(List list, int n) {
        // n = 1 on [a, b, c] reads index 2; n = 0, or n above the size, is out of range.
        return list.get(list.size() - n);
    }

    /** The same as getFromEnd. */
    public static Object elementFromEnd(List list, int n) {
        return getFromEnd(list, n);
    }

    public static Object getItem(List list, int n) {
        return getFromEnd(list, n);
    }
}
