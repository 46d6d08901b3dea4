/*
 * Opens the heat chat group screen from the group info activity, passing the full group model as a
 * serializable extra under groupModel.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;

public final class HeatChatGroupClickListener implements View.OnClickListener {

    public final GroupInfoActivity activity;
    public final ChatGroupInfoModel groupModel;

    public HeatChatGroupClickListener(GroupInfoActivity activity, ChatGroupInfoModel groupModel) {
        this.activity = activity;
        this.groupModel = groupModel;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // putSerializable only accepts a Serializable value, so the model type must stay
        // Serializable for this call to compile.
        bundle.putSerializable("groupModel", groupModel);
        Router.getInstance().route(activity, "heatchatgroup://").bundle(bundle).onAction();
    }
}
