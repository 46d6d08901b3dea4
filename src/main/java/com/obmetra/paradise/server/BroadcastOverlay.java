/*
 * Checks the overlay permission and creates the single BroadCastService when it is granted; init
 * can be called again, and it creates the service at most once.
 */
package com.obmetra.paradise.server;

import android.content.Context;
import android.provider.Settings;

/**
 * The overlay the broadcast banners run in; it may be drawn only with the overlay permission, and
 * once it may, the broadcasts are taken (BroadCastService).
 */
public final class BroadcastOverlay {
    public static Context context;
    /** True once init found the overlay permission granted. */
    public static boolean enabled;

    private BroadcastOverlay() {
    }

    public static void init(Context ctx) {
        // The application context is preferred, so the service does not hold on to an activity;
        // ctx is used itself only when it has no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        enabled = Settings.canDrawOverlays(context);
        // Double-checked creation: the outer test skips the lock once instance is set, and the
        // inner test keeps two racing callers from both building a service.
        if (enabled && BroadCastService.instance == null) {
            synchronized (BroadCastService.class) {
                if (BroadCastService.instance == null) {
                    BroadCastService.instance = new BroadCastService(context);
                }
            }
        }
    }
}
