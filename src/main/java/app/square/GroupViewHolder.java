/*
 * Holds the views of a group row; the constructor binds none of them, so each field stays null
 * until it is assigned from outside.
 */
package app.square;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.chat.group.widget.GroupAvatarAndFlagView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {

    public Group groupLayout;
    public GroupAvatarAndFlagView avatarView;
    public TextView nameText;
    public TextView countText;

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

}
