/*
 * Pairs an ImageView with a WebItemBinding so an adapter or screen can reach both from one object.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageContentHolder {
  @NonNull
  public final ImageView image;

  @NonNull
  public final WebItemBinding content;

  public ImageContentHolder(@NonNull ImageView image, @NonNull WebItemBinding content) {
    this.image = image;
    this.content = content;
  }
}
