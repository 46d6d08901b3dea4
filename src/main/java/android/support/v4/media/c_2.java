package android.support.v4.media;

/**
 * App helper merged here by R8: appends two parts to a builder and returns the text.
 */
public final class c_2 {
    private c_2() {
    }

    public static String b(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
