/*
 * Clears the sound of the given channel, so notifications posted to it play no sound.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;

public final class ChannelSoundRemover {
	public static void clearSound(NotificationChannel notificationChannel) {
		notificationChannel.setSound(null, null);
	}
}
