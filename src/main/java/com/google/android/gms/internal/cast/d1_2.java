package com.google.android.gms.internal.cast;

import com.obmetra.paradise.bean.CustomNotifMessageModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App helper under a library-looking name: keeps the last custom notification of each type that
 * WYNotifiactions heard, for screens that open after it came.
 */
public final class d1_2 {
    public static final Map<Integer, CustomNotifMessageModel> LAST = new ConcurrentHashMap<>();

    public static void a(CustomNotifMessageModel model) {
        LAST.put(model.type, model);
    }
}
