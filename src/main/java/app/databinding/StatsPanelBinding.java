/*
 * Holds the views of a stats panel: title, subtitle and count texts, an icon, and two FrameLayouts
 * kept under the separate fields root and panel.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class StatsPanelBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout panel;

  @NonNull
  public final ImageView icon;

  public StatsPanelBinding(@NonNull FrameLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull FrameLayout panel,
      @NonNull ImageView icon) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.panel = panel;
    this.icon = icon;
  }
}
