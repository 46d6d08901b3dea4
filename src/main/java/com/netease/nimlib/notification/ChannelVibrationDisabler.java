/*
 * Turns off vibration on the given notification channel; a null channel throws a
 * NullPointerException.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;

public final class ChannelVibrationDisabler {
	public static void disableVibration(NotificationChannel notificationChannel) {
		notificationChannel.enableVibration(false);
	}
}
