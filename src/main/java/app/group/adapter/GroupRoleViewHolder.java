/*
 * RecyclerView holder for a role header row. The item view itself is the label, so the row
 * layout's root must be a TextView. bind shows 群主，管理员 at position 0 and 成员 at every other
 * position; the model and actions are not read.
 */
package app.group.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewListModel;
import group.callback.GroupPeopleActions;

public final class GroupRoleViewHolder extends RecyclerView.ViewHolder implements ResultCallback<GroupPeoplePreviewListModel, GroupPeopleActions> {
    public GroupRoleViewHolder(@NonNull View itemView) {
        super(itemView);
        // The cast fails with ClassCastException if the inflated root is any other view type.
        roleView = (TextView) itemView;
    }

    public final TextView roleView;

    public final void bind(int position, GroupPeoplePreviewListModel model, GroupPeopleActions peopleActions) {
        if (position == 0) {
            roleView.setText("群主，管理员");
        } else {
            roleView.setText("成员");
        }
    }

    @Override
    public void accept(int position, Object data, Object extra) {
        bind(position, (GroupPeoplePreviewListModel) data, (GroupPeopleActions) extra);
    }
}
