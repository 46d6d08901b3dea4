/*
 * Click listener tied to one invite-list model. On tap it opens that user's profile by user id.
 * The Context comes from the holder's avatar view rather than the clicked view, so that field must
 * be set.
 */
package app.group.adapter;

import android.view.View;

import com.obmetra.paradise.chat.group.view_model.GroupPeopleInviteListModel;
import navigation.ProfileNavigator;

public final class InviteUserClickListener implements View.OnClickListener {


    public final GroupPeopleInviteListModel   model;

    public final InvitePeopleViewHolder holder;

    public InviteUserClickListener(InvitePeopleViewHolder holder, GroupPeopleInviteListModel model) {
        this.holder = holder;
        this.model       = model;
    }

    @Override
    public final void onClick(View view) {
        ProfileNavigator.openUserProfile(this.holder.avatarView.getContext(), this.model.getUserListBean().getUser_id());

    }
}
