package com.obmetra.paradise.server;

import android.content.Context;
import android.provider.Settings;

/**
 * The overlay the banners run in; it may be drawn only with the overlay permission.
 */
public final class BroadcastOverlay {
    public static Context context;
    /** True once init found the overlay permission granted. */
    public static boolean enabled;

    private BroadcastOverlay() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        enabled = Settings.canDrawOverlays(context);
    }
}
