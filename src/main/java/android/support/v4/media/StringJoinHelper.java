/*
 * Appends a then b to the given builder and returns the builder's whole text, including anything
 * it held before.
 */
package android.support.v4.media;

/**
 * App helper merged here by R8: appends two parts to a builder and returns the text.
 */
public final class StringJoinHelper {
    private StringJoinHelper() {
    }

    public static String join(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
