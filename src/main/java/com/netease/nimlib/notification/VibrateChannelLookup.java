/*
 * Fetches the channel with the VIBRATE_CHANNEL_ID id from the given manager; the platform returns
 * null when it was never created.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class VibrateChannelLookup {
	public static NotificationChannel getVibrateChannel(NotificationManager notificationManager) {
		return notificationManager.getNotificationChannel(NotificationConstants.VIBRATE_CHANNEL_ID);
	}
}
