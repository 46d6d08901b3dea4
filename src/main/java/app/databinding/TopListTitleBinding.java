/*
 * Concrete binding for the top-list title layout, built from views and avatar bindings the caller
 * has already supplied rather than from mapBindings. Its static tables describe three copies of
 * the same avatar widget layout, included in the root at slots 1 to 3, and the text view at slot
 * 4. Invalidation, pending checks and execution each handle this binding's own flag first. They
 * then visit the first, third and second avatar bindings, in that order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

public final class TopListTitleBinding extends TopListTitleBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: the root at 0, the three avatar includes at 1 to 3, and textView9 at 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(
        0,
        new String[] {"top_list_title_avatar_widget_view", "top_list_title_avatar_widget_view", "top_list_title_avatar_widget_view"},
        new int[] {1, 2, 3},
        new int[] {R.layout.top_list_title_avatar_widget_view, R.layout.top_list_title_avatar_widget_view, R.layout.top_list_title_avatar_widget_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView9, 4);
  }

  public TopListTitleBinding(Object bindingComponent, View root, AvatarBindingBase topListFirst,
      ConstraintLayout rlTitle, TextView textView9, AvatarBindingBase topListSecond,
      AvatarBindingBase topListThird) {
    // This constructor does not call invalidateAll, so the flag keeps its initial 0 and
    // hasPendingBindings reports only the children's state until a caller invalidates.
    super(bindingComponent, root, topListFirst, rlTitle, textView9, topListSecond, topListThird);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 is the bit just above 0x1, 0x2 and 0x4, the bits of the three local fields reserved
        // by the base constructor.
        mDirtyFlags = 0x8L;
    }
    topListFirst.invalidateAll();
    topListThird.invalidateAll();
    topListSecond.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Any child with pending work makes this return true even when this binding's own flag is
    // clear. The checks stop at the first true.
    if (topListFirst.hasPendingBindings()) {
        return true;
    }
    if (topListThird.hasPendingBindings()) {
        return true;
    }
    if (topListSecond.hasPendingBindings()) {
        return true;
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
    executeBindingsOn(topListFirst);
    executeBindingsOn(topListThird);
    executeBindingsOn(topListSecond);
  }
  // dirty flag
  public long mDirtyFlags;
}
