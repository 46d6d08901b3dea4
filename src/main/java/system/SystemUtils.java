/*
 * Looks through the app's own tasks via ActivityManager.getAppTasks. It reports whether a given
 * activity class sits at the top or the base of any of them.
 */
package system;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Questions about the app's own process.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** Whether a screen of the given class name is open in one of the app's tasks. */
    public static boolean isActivityRunning(Context context, String className) {
        // A null input, a missing service or no task list each return false instead of throwing.
        if (context == null || className == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            ComponentName top = info.topActivity;
            ComponentName base = info.baseActivity;
            // Names are compared with equals against ComponentName.getClassName, so className must
            // be fully qualified. An activity in the middle of a task's stack is not matched.
            if ((top != null && className.equals(top.getClassName()))
                    || (base != null && className.equals(base.getClassName()))) {
                return true;
            }
        }
        return false;
    }
}
