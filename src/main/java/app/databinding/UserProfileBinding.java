/*
 * Concrete binding for the user profile layout. The public constructor has mapBindings fill a
 * 33-slot array from the ID table, with no includes. The private constructor passes twenty-two of
 * those slots to the base in its parameter order and casts the rest locally. The root
 * RelativeLayout sits in slot 0, and slots 1 to 32 come from the table. No variables or observed
 * fields exist, so setVariable and onFieldChange always return false, and the dirty flag only
 * records that a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.WearAvatarView;
import com.obmetra.paradise.ui.widget.WearMedalView;
import com.zhouwei.mzbanner.MZBannerView;

public final class UserProfileBinding extends UserProfileBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mzBanner, 1);
    sViewsWithIds.put(R.id.ivAvatar, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.imageLevel, 4);
    sViewsWithIds.put(R.id.ivVip, 5);
    sViewsWithIds.put(R.id.ivHobby, 6);
    sViewsWithIds.put(R.id.ivGender, 7);
    sViewsWithIds.put(R.id.guideline3, 8);
    sViewsWithIds.put(R.id.guideline4, 9);
    sViewsWithIds.put(R.id.tvAge, 10);
    sViewsWithIds.put(R.id.imageView12, 11);
    sViewsWithIds.put(R.id.tvPosition, 12);
    sViewsWithIds.put(R.id.tvSimeCode, 13);
    sViewsWithIds.put(R.id.textView23, 14);
    sViewsWithIds.put(R.id.tvFollow, 15);
    sViewsWithIds.put(R.id.guideline5, 16);
    sViewsWithIds.put(R.id.textView27, 17);
    sViewsWithIds.put(R.id.tvFans, 18);
    sViewsWithIds.put(R.id.textView29, 19);
    sViewsWithIds.put(R.id.chatStatus, 20);
    sViewsWithIds.put(R.id.medalView, 21);
    sViewsWithIds.put(R.id.guideline6, 22);
    sViewsWithIds.put(R.id.guideline7, 23);
    sViewsWithIds.put(R.id.image_wall_container, 24);
    sViewsWithIds.put(R.id.ivContribute, 25);
    sViewsWithIds.put(R.id.video_auth_tag, 26);
    // contact_details is mapped to slot 27 but is not among the fields the base stores. It is only
    // cast in the constructor.
    sViewsWithIds.put(R.id.contact_details, 27);
    sViewsWithIds.put(R.id.ivEdit, 28);
    sViewsWithIds.put(R.id.shareCard, 29);
    sViewsWithIds.put(R.id.intimateRootView, 30);
    sViewsWithIds.put(R.id.intimateAvatar, 31);
    sViewsWithIds.put(R.id.intimateIcon, 32);
  }

  public UserProfileBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 33 is one more than the highest table index, 32, and slot 0 is left for the root.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
  }

  /**
   * For example, chatStatus is the first base parameter but comes from slot 20, and ivIntimate
   * takes slot 30, the intimateRootView ID.
   */
  private UserProfileBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The order must follow the base constructor.
    super(bindingComponent, root
        , (ImageView) bindings[20]
        , (ImageView) bindings[4]
        , (RecyclerView) bindings[24]
        , (WearAvatarView) bindings[2]
        , (ImageView) bindings[25]
        , (FrameLayout) bindings[30]
        , (ImageView) bindings[31]
        , (ImageView) bindings[28]
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        , (WearMedalView) bindings[21]
        , (MZBannerView) bindings[1]
        , (VariedTextView) bindings[29]
        , (TextView) bindings[14]
        , (TextView) bindings[10]
        , (TextView) bindings[18]
        , (TextView) bindings[15]
        , (TextView) bindings[3]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (LinearLayout) bindings[26]
        );
    // These views are cast to check their types but are not kept.
    ImageView contactDetails = (ImageView) bindings[27];
    Guideline guideline3 = (Guideline) bindings[8];
    Guideline guideline4 = (Guideline) bindings[9];
    Guideline guideline5 = (Guideline) bindings[16];
    Guideline guideline6 = (Guideline) bindings[22];
    Guideline guideline7 = (Guideline) bindings[23];
    ImageView imageView12 = (ImageView) bindings[11];
    ImageView intimateIcon = (ImageView) bindings[32];
    TextView textView27 = (TextView) bindings[17];
    TextView textView29 = (TextView) bindings[19];
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after every field is assigned, and turns the all-ones initial flag into 0x1.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // With zero local fields reserved by the base, 0x1 is the lowest bit and serves as the
        // full-rebind mark.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Resetting the flag to 0 is the whole rebind, since nothing is bound. hasPendingBindings
        // then returns false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
