/*
 * Fetches the channel with the MESSAGE_CHANNEL_ID id from the given manager; the platform returns
 * null when it was never created.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class MessageChannelLookup {
	public static NotificationChannel getChannel(NotificationManager notificationManager) {
		return notificationManager.getNotificationChannel(NotificationConstants.MESSAGE_CHANNEL_ID);
	}
}
