/*
 * Abstract binding base for the top-list title layout. It holds the title container, one text view
 * and three included avatar bindings for the first, second and third places.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TopListTitleBaseBinding extends ViewDataBinding {

  public TopListTitleBaseBinding(Object _bindingComponent, View _root,
      AvatarBindingBase topListFirst, ConstraintLayout rlTitle,
      TextView textView9, AvatarBindingBase topListSecond, AvatarBindingBase topListThird) {
    // The 3 reserves three observed local field slots in ViewDataBinding.
    super(_bindingComponent, _root, 3);
    this.topListFirst = topListFirst;
    this.rlTitle = rlTitle;
    this.textView9 = textView9;
    this.topListSecond = topListSecond;
    this.topListThird = topListThird;
  }

  @NonNull
  public final AvatarBindingBase topListFirst;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final AvatarBindingBase topListSecond;

  @NonNull
  public final AvatarBindingBase topListThird;
}
