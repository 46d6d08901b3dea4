/*
 * Appends a short identity summary of an object to a StringBuilder: its class name, then '{' and
 * its identity hash in hex.
 */
package app.util.compat;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ObjectDumper {
    public static void appendSummary(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the full name is cut after its last '.'
        // (character 46), and com.x.Foo$1 becomes Foo$1.
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf(46);
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        String hexString = Integer.toHexString(System.identityHashCode(obj));
        sb.append('{');
        sb.append(hexString);
    }
}
