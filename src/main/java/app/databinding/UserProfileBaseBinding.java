/*
 * Abstract binding base for the user profile layout. It keeps final, non-null references to the
 * profile's avatar, banner, medal, image wall, text and icon views. The subclass passes twenty-two
 * views in one constructor call, in the declared parameter order. The base registers zero observed
 * local fields with ViewDataBinding. Several fields use library widget types: a wear avatar, a
 * medal view, a banner view and a varied text view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovan.VariedTextView;
import com.obmetra.paradise.ui.widget.WearAvatarView;
import com.obmetra.paradise.ui.widget.WearMedalView;
import com.zhouwei.mzbanner.MZBannerView;

public abstract class UserProfileBaseBinding extends ViewDataBinding {

  public UserProfileBaseBinding(Object _bindingComponent, View _root,
      ImageView chatStatus, ImageView imageLevel,
      RecyclerView imageWallContainer, WearAvatarView ivAvatar, ImageView ivContribute,
      FrameLayout ivIntimate, ImageView ivIntimateAvatar, ImageView ivEdit, ImageView ivGender,
      ImageView ivHobby, ImageView ivVip, WearMedalView medalView, MZBannerView mzBanner,
      VariedTextView shareCard, TextView textView23, TextView tvAge, TextView tvFans,
      TextView tvFollow, TextView tvName, TextView tvPosition, TextView tvSimeCode,
      LinearLayout videoAuthTag) {
    super(_bindingComponent, _root, 0);
    this.chatStatus = chatStatus;
    this.imageLevel = imageLevel;
    this.imageWallContainer = imageWallContainer;
    this.ivAvatar = ivAvatar;
    this.ivContribute = ivContribute;
    this.ivIntimate = ivIntimate;
    this.ivIntimateAvatar = ivIntimateAvatar;
    this.ivEdit = ivEdit;
    this.ivGender = ivGender;
    this.ivHobby = ivHobby;
    this.ivVip = ivVip;
    this.medalView = medalView;
    this.mzBanner = mzBanner;
    this.shareCard = shareCard;
    this.textView23 = textView23;
    this.tvAge = tvAge;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvSimeCode = tvSimeCode;
    this.videoAuthTag = videoAuthTag;
  }

  @NonNull
  public final ImageView chatStatus;

  @NonNull
  public final ImageView imageLevel;

  /**
   * Filled from the slot mapped to the image_wall_container ID.
   */
  @NonNull
  public final RecyclerView imageWallContainer;

  @NonNull
  public final WearAvatarView ivAvatar;

  @NonNull
  public final ImageView ivContribute;

  /**
   * Typed as a FrameLayout. The subclass fills it from the slot mapped to the intimateRootView ID.
   */
  @NonNull
  public final FrameLayout ivIntimate;

  /** The intimate friend's avatar (the intimateAvatar id). */
  @NonNull
  public final ImageView ivIntimateAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHobby;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final WearMedalView medalView;

  /**
   * Filled from slot 1, the first entry in the subclass's ID table.
   */
  @NonNull
  public final MZBannerView mzBanner;

  @NonNull
  public final VariedTextView shareCard;

  /**
   * Of the numbered text views in the layout, this is the only one the subclass stores. textView27
   * and textView29 are only cast.
   */
  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSimeCode;

  /**
   * Filled from the slot mapped to the video_auth_tag ID.
   */
  @NonNull
  public final LinearLayout videoAuthTag;
}
