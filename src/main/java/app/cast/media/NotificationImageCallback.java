/*
 * Receives a loaded bitmap and stores it on its NotificationImage. It then assigns that image to
 * the notification service's l field and calls the service's b().
 */
package app.cast.media;

import android.graphics.Bitmap;

import com.google.android.gms.cast.framework.media.MediaNotificationService;

import imageload.BitmapCallback;

public final class NotificationImageCallback implements BitmapCallback {
    public final MediaNotificationService notificationService;
    public final NotificationImage notificationImage;

    public NotificationImageCallback(MediaNotificationService mediaNotificationService, NotificationImage notificationImage) {
        this.notificationService = mediaNotificationService;
        this.notificationImage = notificationImage;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        NotificationImage notificationImage = this.notificationImage;
        // The bitmap is stored before the service's field points at this image and b() runs.
        notificationImage.bitmap = bitmap;
        this.notificationService.l = notificationImage;
        this.notificationService.b();
    }
}
