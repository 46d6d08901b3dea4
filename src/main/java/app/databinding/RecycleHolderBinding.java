/*
 * Holds the pull-to-load-more list view of a layout as one final field; the constructor keeps its
 * second argument as recyclerView.
 */
package app.databinding;

import androidx.annotation.NonNull;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class RecycleHolderBinding {
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    public RecycleHolderBinding(@NonNull PullLoadMoreRecyclerView view, @NonNull PullLoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
