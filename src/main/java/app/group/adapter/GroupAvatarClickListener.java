/*
 * Click listener tied to one GroupMemberType; on tap it opens the group info screen for that
 * item's group id, using the Context of the clicked view.
 */
package app.group.adapter;

import android.view.View;

import navigation.ProfileNavigator;
import yb.GroupMemberType;

public final class GroupAvatarClickListener implements View.OnClickListener {
    public final GroupMemberType item;

    public GroupAvatarClickListener(GroupMemberType item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ProfileNavigator.openGroupInfo(view.getContext(), this.item.getGroupId());
    }
}
