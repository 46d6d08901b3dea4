package com.obmetra.paradise.chat.group;

import android.view.View;

/**
 * Click handler for the action button of the member list's edit modes.
 */
public final class GroupPeopleClickListener implements View.OnClickListener {
    public final GroupPeoplePreviewActivity activity;

    public GroupPeopleClickListener(GroupPeoplePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Runs the mode's action (remove members, set managers) on the picked members.
        activity.presenter.onNextClick();
    }
}
