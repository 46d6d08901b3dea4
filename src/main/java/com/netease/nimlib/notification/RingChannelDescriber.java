/*
 * Sets the fixed English description on the given ring-only notification channel.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;

public final class RingChannelDescriber {
	public static void setRingDescription(NotificationChannel ringChannel) {
		ringChannel.setDescription("Just ring instant messages notification");
	}
}
