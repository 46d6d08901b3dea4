/*
 * Abstract base for bindings of a layout with one icon and four text labels. Subclasses supply the
 * views found by id in icon, then labelOne through labelFour order, and the fields stay fixed once
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  public LabelGridBinding(Object component, View view, ImageView icon,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
    super(0, view, component);
    this.icon = icon;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
