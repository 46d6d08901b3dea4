/*
 * Pairs an image Uri, taken from an optional WebImage, with a Bitmap set later once loaded; a null
 * WebImage gives a null uri.
 */
package app.cast.media;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.common.images.WebImage;

public final class NotificationImage {
    public Bitmap bitmap;
    @Nullable
    public final Uri uri;

    public NotificationImage(@Nullable WebImage webImage) {
        this.uri = webImage == null ? null : webImage.getUrl();
    }
}
