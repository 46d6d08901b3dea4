package com.obmetra.paradise.chat.group;

import android.view.View;

/**
 * Click handler for the member search box.
 */
public final class GroupPeopleClickListener implements View.OnClickListener {
    public final GroupPeoplePreviewActivity activity;

    public GroupPeopleClickListener(GroupPeoplePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clears the search and returns to the full member list.
        activity.presenter.clearSearch();
    }
}
