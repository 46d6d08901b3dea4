/*
 * Builds the cast media notification channel with a fixed id, the caller's display name and
 * importance 2, NotificationManager.IMPORTANCE_LOW.
 */
package app.cast.media;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
  public static NotificationChannel createNotificationChannel(String name) {
    return new NotificationChannel(DEFAULT_NOTIFICATION_CHANNEL_ID, name, 2);
  }

  private static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "cast_media_notification";
}
