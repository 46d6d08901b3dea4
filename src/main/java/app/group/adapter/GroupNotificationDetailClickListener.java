package app.group.adapter;

import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.chat.group.view_model.GroupNotificationViewModel;

/**
 * Opens group info for the notification's group.
 */
public final class GroupNotificationDetailClickListener implements View.OnClickListener {

    public final GroupNotificationViewHolder holder;
    public final GroupNotificationViewModel notification;

    public GroupNotificationDetailClickListener(GroupNotificationViewHolder holder, GroupNotificationViewModel notification) {
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        // Builds the same route as the plain click listener, so both land on one screen.
        Router.getInstance().route(holder.actionButton.getContext(), "groupinfo://group_id=" + notification.getGroupInfo().getGroupId()).onAction();
    }
}
