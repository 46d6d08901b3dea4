/*
 * Creates the default-importance channel with the VIBRATE_CHANNEL_ID id and a fixed English name;
 * needs API 26 or later.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class VibrateChannelFactory {
	public static NotificationChannel createVibrateChannel() {
		return new NotificationChannel(NotificationConstants.VIBRATE_CHANNEL_ID, "Just vibrate  channel", NotificationManager.IMPORTANCE_DEFAULT);
	}
}
