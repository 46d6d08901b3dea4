// Stand-in for media3 Assertions: checks that throw when they fail.
package y0;

public final class a_2 {
    /** checkArgument */
    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** checkState */
    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
