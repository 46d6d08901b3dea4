/*
 * Connects the notification list's two pull-and-load callbacks to the presenter. Both load
 * notifications, with the flag set to false for the first callback and true for the second.
 */
package com.obmetra.paradise.chat.group;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class GroupNotificationLoadMoreListener implements PullLoadMoreRecyclerView.b_2 {
    public final GroupNotificationActivity activity;

    public GroupNotificationLoadMoreListener(GroupNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.presenter.loadNotifications(false);
    }

    @Override
    public final void b() {
        activity.presenter.loadNotifications(true);
    }
}
