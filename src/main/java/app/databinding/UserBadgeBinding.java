/*
 * Concrete binding for the user badge layout. mapBindings fills a seven-slot array from the ID
 * table with no includes, and the private constructor hands six of those slots to the base. With
 * no variables and no observed fields, its only state is a dirty flag: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obmetra.paradise.R;

public final class UserBadgeBinding extends UserBadgeBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ageBackground, 1);
    sViewsWithIds.put(R.id.genderImage, 2);
    sViewsWithIds.put(R.id.userAge, 3);
    sViewsWithIds.put(R.id.level, 4);
    sViewsWithIds.put(R.id.vipIcon, 5);
    sViewsWithIds.put(R.id.ivHobby, 6);
  }

  public UserBadgeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Seven slots: the root ConstraintLayout at 0 and the six ID-mapped views at 1 to 6. The null
    // means there are no included layouts.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private UserBadgeBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Arguments follow the base parameter order, not slot order. For example, ivHobby comes from
    // slot 6 and level from slot 4, and both are passed ahead of userAge at slot 3.
    super(bindingComponent, root
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[6]
        , (ImageView) bindings[4]
        , (TextView) bindings[3]
        , (ImageView) bindings[5]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flag with 0x1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
