/*
 * Holds a zero default constant; loading the class also parses the preferred APN content URI.
 */
package app.system;

import android.net.Uri;

public final class ApnConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Uri.parse("content://telephony/carriers/preferapn");
    }
}
