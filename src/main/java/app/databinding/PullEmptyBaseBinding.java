/*
 * Holds a frame container, a pull-to-refresh list and a stub-wrapped empty view for a generated
 * subclass; it observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Base for a pull-to-refresh list with a lazily inflated empty view.
 */
public abstract class PullEmptyBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PullLoadMoreRecyclerView pullRecycler;

  /**
   * Wrapped in a ViewStubProxy because the empty view is only inflated on demand.
   */
  @NonNull
  public final ViewStubProxy emptyView;

  /**
   * The emptyView proxy comes from the subclass; this class does not inflate it.
   */
  public PullEmptyBaseBinding(Object component, View view, FrameLayout container,
      PullLoadMoreRecyclerView pullRecycler, ViewStubProxy emptyView) {
    // Zero local field ids: no observable data is tracked.
    super(0, view, component);
    this.container = container;
    this.pullRecycler = pullRecycler;
    this.emptyView = emptyView;
  }
}
