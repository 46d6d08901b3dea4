/*
 * Returns a new StringBuilder already holding the three parts in order, for the caller to keep
 * appending to.
 */
package androidx.activity.result;

/**
 * Starts a message from three parts; the caller appends the rest.
 */
public final class StringBuilderHelper {
    public static StringBuilder startWith(String first, String second, String third) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }
}
