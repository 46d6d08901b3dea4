package meetlist;

import android.view.View;

import com.dratafen.route.Router;

import model.AvatarListItem;

/**
 * Click handler for group rows: opens the group info page for the row's group through the router.
 */
public final class GroupInfoClickListener implements View.OnClickListener {
    public final AvatarListItem item;

    public GroupInfoClickListener(AvatarListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Router.getInstance().route(view.getContext(), "groupinfo://group_id=" + this.item.getGroupId()).onAction();
    }
}
