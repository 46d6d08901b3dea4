/*
 * Creates the channel with the SILENT_CHANNEL_ID id at low importance, which the platform shows
 * without making a sound.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class SilentChannelFactory {
	public static NotificationChannel createSilentChannel() {
		return new NotificationChannel(NotificationConstants.SILENT_CHANNEL_ID, "No disturbing instant messages channel", NotificationManager.IMPORTANCE_LOW);
	}
}
