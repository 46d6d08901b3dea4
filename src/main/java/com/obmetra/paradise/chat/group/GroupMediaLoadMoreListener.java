/*
 * Connects the media list's pull-and-load callbacks to the group media screen, so only the second
 * callback loads media.
 */
package com.obmetra.paradise.chat.group;

import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class GroupMediaLoadMoreListener implements PullLoadMoreRecyclerView.b_2 {
    public final GroupMediaActivity activity;

    public GroupMediaLoadMoreListener(GroupMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        // Passes true, whereas a tab switch calls loadMedia(false).
        activity.loadMedia(true);
    }
}
