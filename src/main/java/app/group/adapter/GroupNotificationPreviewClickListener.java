package app.group.adapter;

import android.os.Bundle;
import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.chat.group.view_model.GroupNotificationViewModel;

/**
 * Opens the group preview screen with the whole notification.
 */
public final class GroupNotificationPreviewClickListener implements View.OnClickListener {

    public final GroupNotificationViewHolder holder;
    public final GroupNotificationViewModel notification;

    public GroupNotificationPreviewClickListener(GroupNotificationViewHolder holder, GroupNotificationViewModel notification) {
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // The notification is passed as a Serializable under "data"; the receiving route must read
        // that key.
        bundle.putSerializable("data", notification);
        Router.getInstance().route(holder.actionButton.getContext(), "entergrouppreview://").bundle(bundle).onAction();
    }
}
