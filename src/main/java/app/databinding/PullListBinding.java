/*
 * Binding for a pull-to-refresh list layout whose root includes the action bar header. mapBindings
 * fills a three-slot array: the header's ToolbarBinding goes to the base class, and the list view
 * is only cast. The header binding is registered as a contained binding, so invalidation, pending
 * checks and execution on this binding each pass through to it. No variables or observed fields
 * exist, so setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class PullListBinding extends HeaderBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root ConstraintLayout, 1 is the action_bar_header include placed
    // inside it, and 2 is the recycler view.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(
        0,
        new String[] {"action_bar_header"},
        new int[] {1},
        new int[] {R.layout.action_bar_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  public PullListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PullListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (ToolbarBinding) bindings[1]);
    // Cast to confirm the view type only. It is not stored on the binding.
    PullLoadMoreRecyclerView recyclerView = (PullLoadMoreRecyclerView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setContainedBinding(headerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The header is invalidated too, so hasPendingBindings stays true until executeBindings has
    // run on both.
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerBinding.hasPendingBindings()) {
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
    executeBindingsOn(headerBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
