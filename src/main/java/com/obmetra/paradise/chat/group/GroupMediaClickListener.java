/*
 * Opens the group media screen for the current group when clicked, passing only the group id
 * rather than the whole model.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;

public final class GroupMediaClickListener implements View.OnClickListener {

    public final GroupInfoActivity activity;
    public final ChatGroupInfoModel groupModel;

    public GroupMediaClickListener(GroupInfoActivity activity, ChatGroupInfoModel groupModel) {
        this.activity = activity;
        this.groupModel = groupModel;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The key here is group_id and the value a plain string, unlike the screens that receive
        // the full groupModel.
        bundle.putString("group_id", groupModel.getGroupInfo().getGroupId());
        Router.getInstance().route(activity, "groupmedia://").bundle(bundle).onAction();
    }
}
