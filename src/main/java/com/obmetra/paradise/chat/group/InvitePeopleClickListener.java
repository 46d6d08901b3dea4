/*
 * Opens the invite-people screen for the current group when clicked. It packs a ChatGroupViewModel
 * with from set to 1 and the group id taken from the presenter's model.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.View;

import com.dratafen.route.Router;
import com.obmetra.paradise.chat.group.view_model.ChatGroupViewModel;
import chat.group.request.GroupInfoPresenter;

public final class InvitePeopleClickListener implements View.OnClickListener {

    public final GroupInfoActivity activity;
    public final GroupInfoPresenter presenter;

    public InvitePeopleClickListener(GroupInfoActivity activity, GroupInfoPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        ChatGroupViewModel viewModel = new ChatGroupViewModel();
        viewModel.from = 1;
        // The id is read from the presenter's model, not the activity, so that model must hold
        // group info before the click.
        viewModel.groupId = presenter.model.groupModel.getGroupInfo().getGroupId();

        Bundle bundle = new Bundle();
        // The view model travels under the key data, and putSerializable requires it to be
        // Serializable.
        bundle.putSerializable("data", viewModel);

        Router.getInstance().route(activity, "grouppeopleinvite://").bundle(bundle).onAction();
    }
}
