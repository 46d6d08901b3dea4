/*
 * Sets the fixed English description on the given vibrate-only notification channel.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;

public final class VibrateChannelDescriber {
	public static void setVibrateDescription(NotificationChannel vibrateChannel) {
		vibrateChannel.setDescription("Just vibrate instant messages notification");
	}
}
