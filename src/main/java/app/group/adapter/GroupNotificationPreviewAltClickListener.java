package app.group.adapter;

import android.os.Bundle;
import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.chat.group.view_model.GroupNotificationViewModel;

public final class GroupNotificationPreviewAltClickListener implements View.OnClickListener {

    public final GroupNotificationViewHolder holder;
    public final GroupNotificationViewModel notification;

    public GroupNotificationPreviewAltClickListener(GroupNotificationViewHolder holder, GroupNotificationViewModel notification) {
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // The preview screen receives the model itself instead of separate fields, so it must read
        // the "data" key.
        bundle.putSerializable("data", notification);
        Router.getInstance().route(holder.actionButton.getContext(), "entergrouppreview://").bundle(bundle).onAction();
    }
}
