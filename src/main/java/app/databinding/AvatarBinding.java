/*
 * Abstract binding that exposes a user card's avatar view, nickname text, sign text and the nested
 * binding of an included badge layout as public final fields, all set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.ui.widget.WearAvatarView;

public abstract class AvatarBinding extends ViewDataBinding{
  @NonNull
  public final WearAvatarView avatarView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final UserBadgeBaseBinding vipIconBinding;

  /**
   * Arguments arrive as avatar, badge binding, nickname, sign, which is not the field order; the
   * two TextViews share a type, so swapping them compiles but fills the wrong view.
   */
  public AvatarBinding(final Object bindingComponent, final View root,
      final WearAvatarView avatarView, final UserBadgeBaseBinding vipIconBinding,
      final TextView nicknameText, final TextView signText) {
    super(1, root, bindingComponent);
    this.avatarView = avatarView;
    this.vipIconBinding = vipIconBinding;
    this.nicknameText = nicknameText;
    this.signText = signText;
  }
}
