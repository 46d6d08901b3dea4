/*
 * Delegates equality and hashing to java.util.Objects: equal is true when both values are null,
 * and hash of no values returns 1.
 */
package app.util.compat;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import java.util.Objects;

@RequiresApi(19)
public final class ObjectsCompat {
    @DoNotInline
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    @DoNotInline
    public static int hash(Object... values) {
        return Objects.hash(values);
    }
}
