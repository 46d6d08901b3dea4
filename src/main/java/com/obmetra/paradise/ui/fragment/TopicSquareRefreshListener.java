/*
 * Connects pull-to-refresh and load-more gestures to TopicSquareFragment.loadTopicList. Refresh
 * passes null to get the first page, and load-more passes a release-time cursor from the adapter's
 * topics.
 */
package com.obmetra.paradise.ui.fragment;

import com.obmetra.paradise.bean.topic.TodayTopiceBean;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import util.ListEndUtils;

public final class TopicSquareRefreshListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final TopicSquareFragment fragment;

    public TopicSquareRefreshListener(TopicSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadTopicList(null);
    }

    @Override
    public void onLoadMore() {
        ArrayList list = fragment.adapter.topics;
        // The cursor is the release time of an item taken through ListEndUtils.getFromEnd. An
        // empty list passes null, so load-more then behaves like a refresh.
        String param = list.size() > 0 ? ((TodayTopiceBean.TopicListEntity) ListEndUtils.getFromEnd(list, 1)).getRelease_time() : null;
        fragment.loadTopicList(param);
    }
}
