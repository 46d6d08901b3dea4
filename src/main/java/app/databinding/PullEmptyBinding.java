/*
 * Binding for a FrameLayout that holds a pull-to-load RecyclerView and a ViewStubProxy for an
 * empty state. Unlike the other bindings here, it receives its views already resolved through the
 * public constructor. executeBindings clears the dirty flag and then calls b() on the stub's
 * binding when one is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class PullEmptyBinding extends PullEmptyBaseBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.vsEmpty, 1);
    viewIds.put(R.id.pullRecycler, 2);
  }

  /**
   * Unlike the other bindings, this starts at zero and the constructor does not call
   * invalidateAll, so hasPendingBindings returns false until invalidateAll runs.
   */
  public long dirtyFlags;

  public PullEmptyBinding(Object component, View rootView, FrameLayout container,
      PullLoadMoreRecyclerView pullRecycler, ViewStubProxy emptyView) {
    super(component, rootView, container, pullRecycler, emptyView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // The stub's binding only exists once the stub has been inflated
    ViewDataBinding binding = emptyView.a;
    if (binding != null) {
      binding.b();
    }
  }
}
