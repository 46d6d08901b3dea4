/*
 * Opens the group-creation screen from the group info activity when a view is clicked. The whole
 * current group model is passed along so the next screen starts from this group's data.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;

public final class ChatGroupCreateClickListener implements View.OnClickListener {

    public final GroupInfoActivity activity;
    public final ChatGroupInfoModel groupModel;

    public ChatGroupCreateClickListener(GroupInfoActivity activity, ChatGroupInfoModel groupModel) {
        this.activity = activity;
        this.groupModel = groupModel;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The model is stored under the key groupModel, so the receiving screen must read it with
        // that same key.
        bundle.putSerializable("groupModel", groupModel);
        Router.getInstance().route(activity, "chatgroupcreate://").bundle(bundle).onAction();
    }
}
