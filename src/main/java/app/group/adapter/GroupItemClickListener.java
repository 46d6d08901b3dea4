/*
 * Click listener for a hot-list group row. Each click opens the group through ProfileNavigator,
 * taking the context from the holder's avatar view rather than from the clicked view.
 */
package app.group.adapter;

import android.view.View;

import com.obmetra.paradise.chat.group.model.HotTopListGroupModel;
import navigation.ProfileNavigator;

public final class GroupItemClickListener implements View.OnClickListener {

    public final HotTopGroupViewHolder holder;
    public final HotTopListGroupModel.GroupListDTO group;

    public GroupItemClickListener(HotTopGroupViewHolder holder, HotTopListGroupModel.GroupListDTO group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        ProfileNavigator.openGroup(holder.avatarView.getContext(), group.getGroupId());
    }
}
