/*
 * Creates the default-importance channel with the MESSAGE_CHANNEL_ID id and a fixed English name;
 * the NotificationChannel constructor needs API 26 or later.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class MessageChannelFactory {
	public static NotificationChannel createMessageChannel() {
		return new NotificationChannel(NotificationConstants.MESSAGE_CHANNEL_ID, "Instant messages channel", NotificationManager.IMPORTANCE_DEFAULT);
	}
}
