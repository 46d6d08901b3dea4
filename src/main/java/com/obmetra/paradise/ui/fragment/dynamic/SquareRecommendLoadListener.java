/*
 * Routes pull-to-refresh and load-more gestures on the recommend list to the owning fragment's
 * pager. A refresh reloads with a null argument, clears the square-recommend notification flag and
 * posts a zero badge count, just as SquareRecommendFragment.loadFirstPage does.
 */
package com.obmetra.paradise.ui.fragment.dynamic;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class SquareRecommendLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final SquareRecommendFragment fragment;

    public SquareRecommendLoadListener(SquareRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SquareRecommendFragment fragment = this.fragment;

        fragment.pager.refresh(null);
        SpUtils.newInstance(fragment.getContext(), "CUSTOMNOTIFY_FILENAME").putBoolean("sp_customnotify_square_recommend", false);
        SquareListFragment.BadgeConfigModel model = new SquareListFragment.BadgeConfigModel();
        model.count = 0;
        ServerApi.getInstance().notifyChanged(model);
    }

    @Override
    public final void onLoadMore() {
        // Load-more passes the fixed string "operate_time" to the pager, while refresh passes
        // null.
        this.fragment.pager.loadMore("operate_time");
    }
}
