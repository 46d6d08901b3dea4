/*
 * Binds a ConstraintLayout screen that includes an action_bar_header layout together with a
 * SwipeRefreshLayout and a RecyclerView. mapBindings binds the include into a BaseToolbarBinding
 * at slot 1, which becomes the base header. This binding then forwards invalidateAll, pending
 * checks and executeBindings to that header, so the two are refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmetra.paradise.R;

public final class SwipeRecyclerBinding extends SwipeRecyclerBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 0, the root, contains the include for action_bar_header, whose binding is stored in
    // slot 1; the four slots cover the root, the header, swipeLayout and rootPullRecyclerView.
    sIncludes.setIncludes(0, new String[] {"action_bar_header"}, new int[] {1}, new int[] {R.layout.action_bar_header});
    viewIds.put(R.id.swipeLayout, 2);
    viewIds.put(R.id.rootPullRecyclerView, 3);
  }

  public long dirtyFlags = -1L;

  public SwipeRecyclerBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, viewIds));
  }

  private SwipeRecyclerBinding(View view, DataBindingComponent bindingComponent, Object[] values) {
    super(bindingComponent, view, (BaseToolbarBinding)values[1]);

    RecyclerView mboundView3 = (RecyclerView) values[3];

    SwipeRefreshLayout mboundView2 = (SwipeRefreshLayout) values[2];

    ConstraintLayout mboundView0 = (ConstraintLayout) values[0];
    mboundView0.setTag(null);

    // Link the included header back to this binding
    if (this.header != null) {
      // With mContainingBinding set, rebind requests raised by the header go through this binding
      // rather than being scheduled on their own.
      this.header.mContainingBinding = this;
    }

    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    // A clean parent still reports pending work while the header has bindings it has not yet
    // executed.
    if (header.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    header.b();
  }
}
