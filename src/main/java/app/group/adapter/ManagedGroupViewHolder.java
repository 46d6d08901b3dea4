/*
 * Row for one group from a GroupMemberType, showing its avatar, name and description. A tap on the
 * avatar opens group info, and a tap on the rest of the row opens group detail. The constructor
 * looks up no views, so the fields must be assigned before accept.
 */
package app.group.adapter;

import android.view.View;
import android.widget.TextView;

import com.obmetra.paradise.ui.widget.RoundedImageView;
import callback.ResultCallback;
import image.ImageLoadHelper;
import app.recycler.ItemViewHolder;
import group.callback.GroupHomeContract;
import yb.GroupMemberType;

public final class ManagedGroupViewHolder extends ItemViewHolder implements ResultCallback<GroupMemberType, GroupHomeContract> {

    public  RoundedImageView  avatarView;
    public  TextView   nameText;
    public  TextView  descText;


    public ManagedGroupViewHolder(View itemView) {
        super(itemView);

    }


    public final void accept(int position, GroupMemberType memberType, GroupHomeContract contract) {
        GroupMemberType  item = memberType;
        ImageLoadHelper.displayAvatar(this.avatarView.getContext(), this.avatarView, item.getAvatar(), "!160");
        this.nameText.setText(item.getName());
        this.descText.setText(item.getDescription());
        // Both listeners are created again on each bind, so a recycled row never points at the
        // previous item.
        this.avatarView.setOnClickListener(new GroupAvatarClickListener(item));
        View.OnClickListener  listener = new GroupDetailClickListener(item);
        this.itemView.setOnClickListener(listener);

    }

    @Override
    public void accept(int position, Object data, Object extra) {
        accept(position, (GroupMemberType) data, (GroupHomeContract) extra);
    }
}
