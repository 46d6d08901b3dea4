/*
 * Drives the top list's pull-to-load control. A pull refresh reloads the list for the activity's
 * current topListType, while the load-more gesture does nothing.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class TopListLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final ToMeTopListActivity topListActivity;

    public TopListLoadListener(ToMeTopListActivity topListActivity) {
        this.topListActivity = topListActivity;
    }

    @Override
    public void onRefresh() {
        topListActivity.refreshList(topListActivity.topListType);
    }

    @Override
    public void onLoadMore() {
        // Loading more is not supported.
    }
}
