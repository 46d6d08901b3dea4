/*
 * Shows a message by handing it straight to ToastHelper.show.
 */
package com.obmetra.paradise.utils;

import com.google.android.gms.common.internal.ToastHelper;

/**
 * A toast on the application.
 */
public final class ToastMessage {

    public static void show(String msg) {
        ToastHelper.show(msg);
    }
}
