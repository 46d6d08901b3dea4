/*
 * Sets the given notification channel to show a launcher badge; a null channel throws.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;

public final class ChannelBadgeEnabler {
	public static void enableBadge(NotificationChannel notificationChannel) {
		notificationChannel.setShowBadge(true);
	}
}
