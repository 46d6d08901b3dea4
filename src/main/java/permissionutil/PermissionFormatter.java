/*
 * Supplies the activity as the Context for permission checks and joins permission names into one
 * short comma-separated string.
 */
package permissionutil;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Tells the user which permissions a screen is missing: the context the checks run against and the
 * permission names as one readable list.
 */
public final class PermissionFormatter {

    private PermissionFormatter() {
    }

    public static Context getContext(Activity activity) {
        return activity;
    }

    /** The short names of the permissions (the part after the last dot), comma separated. */
    public static String format(List<String> permissions) {
        StringBuilder sb = new StringBuilder();
        if (permissions == null) {
            return "";
        }
        for (String permission : permissions) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(permission.substring(permission.lastIndexOf('.') + 1));
        }
        return sb.toString();
    }
}
