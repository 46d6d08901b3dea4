/*
 * Opens the profile of the item's user when the row is clicked. It takes the context from the
 * holder's avatar view, not from the clicked view.
 */
package meetlist;

import android.view.View;

import model.AvatarListItem;
import navigation.ProfileNavigator;

public final class UserClickListener implements View.OnClickListener {
    public final SimpleMemberViewHolder holder;
    public final AvatarListItem item;

    public UserClickListener(SimpleMemberViewHolder holder, AvatarListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ProfileNavigator.openProfile(this.holder.avatarView.getContext(), this.item.getUserId());
    }
}
