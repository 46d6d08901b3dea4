package com.google.android.gms.cast;

import android.app.Notification;

/**
 * Clears the settings text of a notification builder and returns that builder for chaining.
 */
public final class e_2 {
    public static Notification.Builder a(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }
}
