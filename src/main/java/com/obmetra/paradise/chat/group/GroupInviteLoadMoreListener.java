/*
 * Connects the invite screen's pull-and-load list to its presenter, so only the second callback
 * loads invitees.
 */
package com.obmetra.paradise.chat.group;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class GroupInviteLoadMoreListener implements PullLoadMoreRecyclerView.b_2 {
    public final GroupPeopleInviteActivity activity;

    public GroupInviteLoadMoreListener(GroupPeopleInviteActivity activity) {
        this.activity = activity;
    }

    /**
     * The first callback does nothing on this screen.
     */
    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        // The presenter receives true for this callback.
        activity.presenter.loadInviteList(true);
    }
}
