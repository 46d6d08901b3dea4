/*
 * Concrete binding for the app bar layout that binds no variables, so setVariable and
 * onFieldChange always return false. Its only state is a dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.obmetra.paradise.R;

public final class AppBarBinding extends AppBarBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Records the toolbar's view ID against binding slot 1.
    sViewsWithIds.put(R.id.rootToolbar, 1);
  }

  public AppBarBinding(Object bindingComponent, View root, AppBarLayout appBar) {
    super(bindingComponent, root, appBar);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flag is written under the lock and then requestRebind is called, which schedules
        // executeBindings.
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
    // Clearing the flag is all the work done, because no expressions are bound; after this,
    // hasPendingBindings returns false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
