/*
 * Wraps a single LottieBinding so callers reach the bound content through one non-null field.
 */
package app.databinding;

import androidx.annotation.NonNull;

public final class ContentHolder {
  @NonNull
  public final LottieBinding content;

  public ContentHolder(@NonNull LottieBinding content) {
    this.content = content;
  }
}
