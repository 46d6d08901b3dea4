/*
 * Groups the views of a main screen: an app bar, a toolbar, a title text, an included
 * HeaderBinding and a pull-to-load RecyclerView, each passed in already found. It keeps two
 * VpSwipeRefreshLayout references, refreshLayout and pullRefreshLayout, which the constructor
 * takes as separate arguments.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.obmetra.paradise.ui.widget.VpSwipeRefreshLayout;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class MainLayoutHolder {
  @NonNull
  public final VpSwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HeaderBinding contentBinding;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PullLoadMoreRecyclerView recycler;

  @NonNull
  public final VpSwipeRefreshLayout pullRefreshLayout;

  @NonNull
  public final TextView titleText;

  public MainLayoutHolder(@NonNull VpSwipeRefreshLayout refreshLayout, @NonNull AppBarLayout appBar,
      @NonNull HeaderBinding contentBinding, @NonNull Toolbar toolbar,
      @NonNull PullLoadMoreRecyclerView recycler, @NonNull VpSwipeRefreshLayout pullRefreshLayout,
      @NonNull TextView titleText) {
    this.refreshLayout = refreshLayout;
    this.appBar = appBar;
    this.contentBinding = contentBinding;
    this.toolbar = toolbar;
    this.recycler = recycler;
    this.pullRefreshLayout = pullRefreshLayout;
    this.titleText = titleText;
  }

  /** The included couple header. */
  @NonNull
  public HeaderBinding getHeader() {
    // Returns the same HeaderBinding as the contentBinding field; no lookup or copy happens here.
    return contentBinding;
  }
}
