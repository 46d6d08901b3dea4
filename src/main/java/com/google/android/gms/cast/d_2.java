package com.google.android.gms.cast;

import android.app.NotificationChannel;

/**
 * Hides the launcher badge for notifications posted to the given channel.
 */
public final class d_2 {
    public static void a(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
