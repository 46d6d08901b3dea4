/*
 * Like the string join, but the first part is any Object, appended through
 * StringBuilder.append(Object), so a null part becomes "null".
 */
package android.support.v4.media;

/**
 * App helper merged here by R8: appends two parts to a builder and returns the text.
 */
public final class ValueJoinHelper {
    private ValueJoinHelper() {
    }

    public static String join(StringBuilder sb, Object a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
