/*
 * Abstract binding base for a user badge layout. It holds final references to its age background,
 * age text, gender, hobby, level and VIP views. It registers zero observed local fields with
 * ViewDataBinding. Subclasses must pass the six views in the declared parameter order, since they
 * are assigned by position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UserBadgeBaseBinding extends ViewDataBinding {

  public UserBadgeBaseBinding(Object _bindingComponent, View _root,
      LinearLayout ageBackground, ImageView genderImage, ImageView ivHobby, ImageView level,
      TextView userAge, ImageView vipIcon) {
    super(_bindingComponent, _root, 0);
    this.ageBackground = ageBackground;
    this.genderImage = genderImage;
    this.ivHobby = ivHobby;
    this.level = level;
    this.userAge = userAge;
    this.vipIcon = vipIcon;
  }

  @NonNull
  public final LinearLayout ageBackground;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ImageView ivHobby;

  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final ImageView vipIcon;
}
