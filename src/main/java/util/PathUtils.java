/*
 * Decides whether two path strings name one file by comparing their absolute forms as text.
 */
package util;

import java.io.File;

/**
 * Compares file paths or addresses as the same file.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** True when both name the same file (a null never matches); case counts unless ignoreCase. */
    public static boolean isSamePath(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return false;
        }
        // Strings holding :// are compared as given; others are made absolute against the working
        // directory, so a relative name matches its full path.
        String x = a.contains("://") ? a : new File(a).getAbsolutePath();
        String y = b.contains("://") ? b : new File(b).getAbsolutePath();
        return ignoreCase ? x.equalsIgnoreCase(y) : x.equals(y);
    }
}
