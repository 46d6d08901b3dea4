/*
 * Holds the views of a scrolling form: a text field, an icon, a badge and three PriceBinding rows
 * for price, subtotal and total. Each row is its own PriceBinding instance, passed in separately.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

public final class ScrollFormBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final PriceBinding priceItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PriceBinding subtotalItem;

  @NonNull
  public final PriceBinding totalItem;

  @NonNull
  public final ImageView badge;

  public ScrollFormBinding(@NonNull ScrollView rootView, @NonNull EditText editText,
      @NonNull PriceBinding priceItem, @NonNull ImageView icon, @NonNull PriceBinding subtotalItem,
      @NonNull PriceBinding totalItem, @NonNull ImageView badge) {
    this.editText = editText;
    this.priceItem = priceItem;
    this.icon = icon;
    this.subtotalItem = subtotalItem;
    this.totalItem = totalItem;
    this.badge = badge;
  }
}
