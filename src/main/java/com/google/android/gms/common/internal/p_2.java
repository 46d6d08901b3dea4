package com.google.android.gms.common.internal;

import android.app.AppGlobals;
import android.app.Application;

import com.jalnonix.utils.view_util.ToastUtil;

/**
 * Toast on the application, for code that holds no context.
 */
public final class p_2 {

    public static void b(String msg) {
        Application app = AppGlobals.getInitialApplication();
        ToastUtil.show(app, msg);
    }
}
