package app.group.adapter;

import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.chat.group.view_model.GroupNotificationViewModel;

/**
 * Opens group info for the group this notification refers to.
 */
public final class GroupNotificationClickListener implements View.OnClickListener {

    public final GroupNotificationViewHolder holder;
    public final GroupNotificationViewModel notification;

    public GroupNotificationClickListener(GroupNotificationViewHolder holder, GroupNotificationViewModel notification) {
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        // The group id is passed inside the route string; a null id becomes the text "null".
        Router.getInstance().route(holder.actionButton.getContext(), "groupinfo://group_id=" + notification.getGroupInfo().getGroupId()).onAction();
    }
}
