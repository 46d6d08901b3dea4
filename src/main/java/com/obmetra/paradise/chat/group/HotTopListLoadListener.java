/*
 * Connects pull-to-refresh and load-more on the hot list to the activity's loadGroups, using the
 * activity's keyword and pageIndex.
 */
package com.obmetra.paradise.chat.group;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class HotTopListLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    public final HotTopListGroupActivity activity;

    public HotTopListLoadListener(HotTopListGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        HotTopListGroupActivity activity = this.activity;
        // pageIndex is reset before the request, so HotTopListCallback, which increments it on
        // success, leaves it at 1 after a refresh.
        activity.pageIndex = 0;
        activity.loadGroups(0, activity.keyword, false);
    }

    @Override
    public final void onLoadMore() {
        HotTopListGroupActivity activity = this.activity;
        String keyword = activity.keyword;
        // Load-more asks for the current pageIndex, which is already the next page because each
        // applied page increments it.
        activity.loadGroups(activity.pageIndex, keyword, true);
    }
}
