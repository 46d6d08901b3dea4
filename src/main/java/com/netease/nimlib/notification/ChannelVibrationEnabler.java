/*
 * Turns on vibration for the given notification channel; a null channel throws a
 * NullPointerException.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;

public final class ChannelVibrationEnabler {
	public static void enableVibration(NotificationChannel notificationChannel) {
		notificationChannel.enableVibration(true);
	}
}
