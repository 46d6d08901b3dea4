/*
 * Click listener tied to one preview-list model. On tap it opens the profile of the user id in the
 * model's manage-list entry. The Context comes from the holder's avatar view, so that field must
 * be set.
 */
package app.group.adapter;

import android.view.View;

import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewListModel;
import navigation.ProfileNavigator;

public final class PreviewPeopleClickListener implements View.OnClickListener {

    public final GroupPeoplePreviewListModel model;
    public final GroupPeopleViewHolder holder;

    public PreviewPeopleClickListener(GroupPeopleViewHolder holder, GroupPeoplePreviewListModel model) {
        this.holder = holder;
        this.model      = model;
    }

    @Override
    public final void onClick(View view) {
        ProfileNavigator.openUserProfile(this.holder.avatarView.getContext(), this.model.getManageListDTO().getUserId());


    }
}
