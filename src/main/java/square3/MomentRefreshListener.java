/*
 * Routes pull gestures on the user's own moments list to the fragment's pager: a refresh reloads
 * from the start, and a load-more pages on the "release_time" key.
 */
package square3;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class MomentRefreshListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final MyMomentFragment owner;

    public MomentRefreshListener(MyMomentFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        int mode = MyMomentFragment.DEFAULT_MODE;
        this.owner.pager.refresh(null);
    }

    @Override
    public final void onLoadMore() {
        int mode = MyMomentFragment.DEFAULT_MODE;
        this.owner.pager.loadMore("release_time");
    }
}
