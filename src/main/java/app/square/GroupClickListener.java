/*
 * Opens the group profile for the bound group when its avatar or name view is clicked; a click on
 * any other view does nothing.
 */
package app.square;

import android.content.Context;
import android.view.View;

import com.obmetra.paradise.bean.user.MyDataBean;

import navigation.ProfileNavigator;

public final class GroupClickListener implements View.OnClickListener {
    public final GroupViewHolder holder;
    public final MyDataBean.Group group;

    public GroupClickListener(GroupViewHolder holder, MyDataBean.Group group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        GroupViewHolder vh = holder;
        if (view == vh.avatarView || view == vh.nameText) {
            // The avatar view supplies the Context used to start navigation.
            Context context = vh.avatarView.getContext();
            ProfileNavigator.openGroup(context, group.getGroupId());
        }

    }
}
