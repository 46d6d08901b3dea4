/*
 * Shows toasts through the initial application's context, and shows a server reply's message only
 * when the reply carries one.
 */
package com.google.android.gms.common.internal;

import android.app.AppGlobals;
import android.app.Application;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.zhy.http.okhttp.model.BaseModel;

/**
 * Toast on the application, for code that holds no context.
 */
public final class ToastHelper {

    public static void show(String msg) {
        Application app = AppGlobals.getInitialApplication();
        ToastUtil.show(app, msg);
    }

    /** The server's message of a reply, when it carries one. */
    public static void showReplyMessage(BaseModel<?> reply) {
        // A null reply or an empty message shows nothing.
        if (reply != null && !StringUtils.isNullOrEmpty(reply.getM())) {
            show(reply.getM());
        }
    }
}
