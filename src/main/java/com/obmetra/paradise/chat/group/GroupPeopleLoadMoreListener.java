/*
 * Connects the member list's two pull-and-load callbacks to the presenter's member loader for the
 * shown group.
 */
package com.obmetra.paradise.chat.group;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class GroupPeopleLoadMoreListener implements PullLoadMoreRecyclerView.b_2 {
    public final GroupPeoplePreviewActivity activity;

    public GroupPeopleLoadMoreListener(GroupPeoplePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The group id is read from the activity on each call, and the flag is false for this
        // callback and true for the other.
        activity.presenter.loadPeople(activity.groupInfo.getGroupId(), false);
    }

    @Override
    public final void b() {
        activity.presenter.loadPeople(activity.groupInfo.getGroupId(), true);
    }
}
