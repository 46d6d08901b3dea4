/*
 * Holds the views of one content frame: an embedded WebItemBinding for the inner item and the
 * FrameLayout that contains it.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class ContentFrameBinding {
  @NonNull
  public final WebItemBinding content;

  @NonNull
  public final FrameLayout container;

  public ContentFrameBinding(@NonNull WebItemBinding content, @NonNull FrameLayout container) {
    this.content = content;
    this.container = container;
  }
}
