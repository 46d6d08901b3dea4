/*
 * Pull-to-refresh and load-more handler for the box list that maps both gestures onto one
 * presenter switch. A refresh passes false to presenter.setEnabled and a load-more passes true, so
 * the presenter must exist before either gesture fires.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/** PullLoadMoreRecyclerView 下拉刷新 上拉加载更多监听器 */
public final class BoxPullLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    public final BoxActivity activity;

    public BoxPullLoadListener(BoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.presenter.setEnabled(false);
    }

    @Override
    public final void onLoadMore() {
        activity.presenter.setEnabled(true);
    }
}
