package app.group.adapter;

import android.view.View;

import com.dratafen.route.Router;

public final class GroupInfoClickListener implements View.OnClickListener {
    public final String groupId;

    public GroupInfoClickListener(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public final void onClick(View view) {
        // Opens the group info route for the row's group.
        Router.getInstance().route(view.getContext(), "groupinfo://group_id=" + groupId).onAction();
    }

}
