/*
 * Wraps the price text of a ConstraintLayout row. bind finds R.id.price under the given root and
 * throws a NullPointerException with the resource name if it is absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;

import views.ViewFinder;

public final class PriceBinding {
  @NonNull
  public final VariedTextView priceText;

  public PriceBinding(@NonNull VariedTextView priceText) {
    this.priceText = priceText;
  }

  @NonNull
  public static PriceBinding bind(@NonNull View rootView) {
    VariedTextView priceText = (VariedTextView) ViewFinder.find(R.id.price, rootView);
    if (priceText == null) {
      throw new NullPointerException("Missing required view with ID: "
              + rootView.getResources().getResourceName(R.id.price));
    }

    // The cast throws ClassCastException for any root that is not a ConstraintLayout, even when
    // the price view was found.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    return new PriceBinding(priceText);
  }
}
