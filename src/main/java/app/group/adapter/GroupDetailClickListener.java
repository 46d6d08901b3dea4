/*
 * Click listener tied to one GroupMemberType; on tap it opens the group detail screen, passing
 * that item's group id and name with the clicked view's Context.
 */
package app.group.adapter;

import android.view.View;

import navigation.ProfileNavigator;
import yb.GroupMemberType;

public final class GroupDetailClickListener implements View.OnClickListener {
    public final GroupMemberType item;

    public GroupDetailClickListener(GroupMemberType item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ProfileNavigator.openGroupDetail(view.getContext(), this.item.getGroupId(), this.item.getName());
    }
}
