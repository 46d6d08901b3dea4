/*
 * On click, opens the profile of the captured item's user, taking the context from the
 * MemberViewHolder's avatar view.
 */
package meetlist;

import android.view.View;

import model.AvatarListItem;
import navigation.ProfileNavigator;

public final class ViewerClickListener implements View.OnClickListener {
    public final MemberViewHolder holder;
    public final AvatarListItem item;

    public ViewerClickListener(MemberViewHolder holder, AvatarListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ProfileNavigator.openProfile(this.holder.avatarView.getContext(), this.item.getUserId());
    }
}
