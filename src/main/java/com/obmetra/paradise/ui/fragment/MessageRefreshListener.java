/*
 * Connects a pull-to-refresh gesture on the message list to MessageFragment2.refreshMessages.
 */
package com.obmetra.paradise.ui.fragment;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class MessageRefreshListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final MessageFragment2 fragment;

    public MessageRefreshListener(MessageFragment2 messageFragment2) {
        this.fragment = messageFragment2;
    }

    @Override
    public final void onRefresh() {
        int unused = MessageFragment2.DEFAULT_INDEX;
        // Each refresh gesture delegates straight to the fragment, which handles reloading the
        // messages.
        this.fragment.refreshMessages();
    }

    @Override
    public final void onLoadMore() {
    }
}
