package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewData;

import holder.GroupInfoModelHolder;

/**
 * Opens the group's member list, with the caller's role (owners and managers may edit it there).
 */
public final class GroupInfoPreviewClickListener implements View.OnClickListener {
    public final GroupInfoActivity activity;
    public final GroupInfoModelHolder holder;

    public GroupInfoPreviewClickListener(GroupInfoActivity activity, GroupInfoModelHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // holder.groupModel is read at tap time, so the member screen gets the model the holder
        // carries then, not the one present when this listener was built.
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupModel", new GroupPeoplePreviewData(holder.groupModel));
        Router.getInstance().route(activity, "grouppeoplepreview://").bundle(bundle).onAction();
    }
}
