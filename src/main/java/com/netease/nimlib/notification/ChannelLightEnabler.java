/*
 * Turns on the LED light for the given notification channel; a null channel throws.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;

public final class ChannelLightEnabler {
	public static void enableLights(NotificationChannel notificationChannel) {
		notificationChannel.enableLights(true);
	}
}
