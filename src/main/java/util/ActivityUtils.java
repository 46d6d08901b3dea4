/*
 * Resolves a Context to its Activity by unwrapping ContextWrapper layers, then treats a missing,
 * finishing or destroyed activity as gone. The other helpers only negate or reuse that one check.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether the activity behind a context can still show things (not finishing, not destroyed).
 */
public final class ActivityUtils {

    private static Activity activityOf(Context context) {
        // Stops at the first Activity in the wrapper chain. A chain that ends without one, as for
        // an application context, yields null and so counts as destroyed.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A null activity counts as destroyed. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestroyed(Context context) {
        return isDestroyed(activityOf(context));
    }

    public static boolean isAlive(Activity activity) {
        return !isDestroyed(activity);
    }

    public static boolean isActivityAlive(Context context) {
        return !isDestroyed(context);
    }

    public static boolean isActivityValid(Context context) {
        return !isDestroyed(context);
    }

    public static boolean isActivityFinishing(Activity activity) {
        return isDestroyed(activity);
    }
}
