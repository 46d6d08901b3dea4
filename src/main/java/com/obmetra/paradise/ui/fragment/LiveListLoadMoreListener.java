/*
 * Pull-to-refresh and load-more handler for LiveFragment. Refresh always requests the first page.
 * Load-more chooses the next paging value from the adapter cursor for type 0, or from the stored
 * response's page_info for other types. When there is nothing more, it only stops the spinner.
 */
package com.obmetra.paradise.ui.fragment;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class LiveListLoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final LiveFragment fragment;

    public LiveListLoadMoreListener(LiveFragment liveFragment) {
        this.fragment = liveFragment;
    }

    @Override
    public final void onRefresh() {
        // null makes loadLiveList request the first page and LiveListCallback replace the list.
        this.fragment.loadLiveList((String) null);
    }

    @Override
    public final void onLoadMore() {
        LiveFragment liveFragment = this.fragment;
        // Type 0 pages by the adapter cursor; with no cursor nothing is requested, so the spinner
        // is stopped here.
        if (liveFragment.liveType == 0) {
            if (!StringUtils.isNullOrEmpty(liveFragment.adapter.cursor)) {
                liveFragment.loadLiveList(liveFragment.adapter.cursor);
            } else {
                liveFragment.listView.setPullLoadMoreCompleted();
            }
        } else if (StringUtils.nullToEmpty(liveFragment.liveRoomBean.getPage_info().getIs_more()).equals("1")) {
            liveFragment.loadLiveList(liveFragment.liveRoomBean.getPage_info().getPage());
        } else {
            liveFragment.listView.setPullLoadMoreCompleted();
        }
    }
}
