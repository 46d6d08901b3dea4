/*
 * Plain holder, with no data-binding superclass, for a card item's CardView and its title, name
 * and time text views, all as public final fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.norrovan.VariedTextView;

public final class ItemCardBinding{
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final VariedTextView titleText;

  public ItemCardBinding(@NonNull final CardView cardView,
      @NonNull final VariedTextView titleText, @NonNull final ImageView imageView,
      @NonNull final TextView nameText, @NonNull final TextView timeText) {
    this.cardView = cardView;
    this.titleText = titleText;
    this.nameText = nameText;
    this.timeText = timeText;
  }
}
