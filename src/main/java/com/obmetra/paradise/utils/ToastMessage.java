package com.obmetra.paradise.utils;

import com.google.android.gms.common.internal.p_2;

/**
 * A toast on the application.
 */
public final class ToastMessage {

    public static void show(String msg) {
        p_2.b(msg);
    }
}
