/*
 * Connects the pull-and-load list on the group home screen to its presenter, so that either list
 * callback reloads the user's groups.
 */
package com.obmetra.paradise.chat.group;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class ChatGroupHomeLoadMoreListener implements PullLoadMoreRecyclerView.b_2 {
    public final ChatGroupHomeActivity activity;

    public ChatGroupHomeLoadMoreListener(ChatGroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Both callbacks make the same call, so they behave alike whichever one the list fires.
        activity.presenter.loadMyGroup();
    }

    @Override
    public final void b() {
        activity.presenter.loadMyGroup();
    }
}
