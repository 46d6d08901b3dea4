/*
 * Finds the name of the current process by matching its pid among the activity manager's running
 * app processes.
 */
package app.system;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public final class ProcessUtils {
    // Polls the running processes until the current one shows up with a name
    public static final String getProcessName(Context context) {
        String processName = null;
        Object systemService = context.getSystemService("activity");
        // The outer loop exits only once a name is found, so the caller blocks until one appears,
        // retrying every 100 ms.
        for (;;) {
            for (Object next : ((ActivityManager) systemService).getRunningAppProcesses()) {
                if (((ActivityManager.RunningAppProcessInfo) next).pid == android.os.Process.myPid()) {
                    processName = ((ActivityManager.RunningAppProcessInfo) next).processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the loop goes on polling.
                e.printStackTrace();
            }
        }
    }
}
