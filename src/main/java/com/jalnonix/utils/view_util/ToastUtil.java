/*
 * Shows short toasts through the application context, so a toast does not hold on to an activity
 * passed in; a null context shows nothing.
 */
package com.jalnonix.utils.view_util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The common message of a failed request.
     */
    public static void showError(Context context) {
        show(context, "请求失败，请检查网络");
    }
}
