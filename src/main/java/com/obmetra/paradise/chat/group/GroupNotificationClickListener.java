/*
 * Clears the group notifications through the presenter when the attached view is tapped.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

public final class GroupNotificationClickListener implements View.OnClickListener {
    public final GroupNotificationActivity activity;

    public GroupNotificationClickListener(GroupNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is not checked, so any view using this listener clears the
        // notifications.
        activity.presenter.clearNotifications();
    }
}
