/*
 * Routes pull gestures on the favorites list to the fragment's shared pager: a refresh reloads
 * from the start, and a load-more pages on the "favorite_id" key.
 */
package square3;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class FavoriteRefreshListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final MyFavoriteFragment owner;

    public FavoriteRefreshListener(MyFavoriteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        int mode = MyFavoriteFragment.DEFAULT_MODE;
        this.owner.pager.refresh(null);
    }

    @Override
    public final void onLoadMore() {
        int mode = MyFavoriteFragment.DEFAULT_MODE;
        this.owner.pager.loadMore("favorite_id");
    }
}
