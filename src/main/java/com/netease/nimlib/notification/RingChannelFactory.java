/*
 * Creates the default-importance channel with the RING_CHANNEL_ID id and a fixed English name;
 * needs API 26 or later.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class RingChannelFactory {
	public static NotificationChannel createRingChannel() {
		return new NotificationChannel(NotificationConstants.RING_CHANNEL_ID, "Just ring  channel", NotificationManager.IMPORTANCE_DEFAULT);
	}
}
