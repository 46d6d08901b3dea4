/*
 * Gets the first image of metadata, or null when metadata is null or has no images; construction
 * also creates an ImagePickerImpl bound to the instance.
 */
package app.cast.media;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public final class MediaUtils {
  @Deprecated
  @Nullable
  public static WebImage getFirstImage(@Nullable MediaMetadata metadata) {
    if (metadata != null && metadata.hasImages()) {
      return metadata.getImages().get(0);
    }
    return null;
  }

  public MediaUtils() {
    new ImagePickerImpl(this);
  }
}
