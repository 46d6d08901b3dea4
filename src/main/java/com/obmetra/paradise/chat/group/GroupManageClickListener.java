/*
 * Passes the owner's manage tap on to ChatGroupCreateClickListener, handing it the group model so
 * the create screen opens filled in for editing.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.View;

import com.dratafen.route.Router;

import holder.GroupInfoModelHolder;

/**
 * The owner's group management: the create screen with the group's data, to change it.
 */
public final class GroupManageClickListener implements View.OnClickListener {
    public final GroupInfoActivity activity;
    public final GroupInfoModelHolder holder;

    public GroupManageClickListener(GroupInfoActivity activity, GroupInfoModelHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A new delegate is built on each tap from holder.groupModel, so later changes to the
        // holder's model are picked up.
        new ChatGroupCreateClickListener(activity, holder.groupModel).onClick(view);
    }
}
