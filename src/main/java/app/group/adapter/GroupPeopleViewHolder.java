/*
 * Binds one member row of the group people list: a rounded avatar, the nickname and an optional
 * check box. In selection mode (group state mode 1), every row gets a check box wired to
 * ItemCheckListener. In delete mode, the current user's role and the member's role decide whether
 * the box shows and which listener variant records it. Checked state is read back from the shared
 * selected list, so it survives recycling.
 */
package app.group.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewListModel;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import com.obmetra.paradise.utils.DensityUtils;
import image.ImageLoadHelper;
import group.callback.GroupPeopleActions;

public final class GroupPeopleViewHolder extends RecyclerView.ViewHolder implements ResultCallback<GroupPeoplePreviewListModel, GroupPeopleActions> {

    /**
     * These views are public and are not looked up in this class; they must be assigned before the
     * first bind.
     */
    public RoundedImageView avatarView;
    public TextView nameView;
    public CheckBox checkBox;

    public GroupPeopleViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(int position, GroupPeoplePreviewListModel model, GroupPeopleActions listener) {
        // The corner radius of 26 dp is converted to pixels for the current screen density.
        avatarView.setRectRadius(DensityUtils.dpToPx(avatarView.getContext(),26));
        ImageLoadHelper.displayAvatar(avatarView.getContext(), avatarView,
                model.getManageListDTO().getAvatar(), "!160");
        String nickName = model.getManageListDTO().getNickName();
        nameView.setText(nickName);
        // A new listener is attached on each bind, so a recycled row never opens the previous
        // member's preview.
        avatarView.setOnClickListener(new PreviewPeopleClickListener(this, model));
        // Mode 1 is tested before delete mode, so it wins when both are set.
        if (listener.getGroupState().getMode() == 1) {
            checkBox.setVisibility(View.VISIBLE);
            // Removing the old listener first keeps setChecked from firing a listener left over
            // from the row this holder showed before recycling.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(listener.getSelectedList().contains(model));
            checkBox.setOnCheckedChangeListener(new ItemCheckListener(listener, position));
        } else if (listener.getDeleteMode() != 0) {
            // Which members can be checked depends on the current user's role and the member's role
            if (StringUtils.nullToEmpty(listener.getGroupState().getRole()).equals("2")) {
                // When the current role is "2", members with role "2" get no box. A member whose
                // role is null becomes "" and so shows a box handled by ItemCheckListenerAlt.
                if (StringUtils.nullToEmpty(model.getManageListDTO().getRole()).equals("2")) {
                    checkBox.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(listener.getSelectedList().contains(model));
                    checkBox.setOnCheckedChangeListener(new ItemCheckListenerAlt(listener, position));
                }
            } else if (StringUtils.nullToEmpty(listener.getGroupState().getRole()).equals("1")) {
                // When the current role is "1", members with role "2" or "1" are hidden. A member
                // with role "3", for example, shows a box handled by ItemCheckListenerBeta.
                if (StringUtils.nullToEmpty(model.getManageListDTO().getRole()).equals("2")
                        || StringUtils.nullToEmpty(model.getManageListDTO().getRole()).equals("1")) {
                    checkBox.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(listener.getSelectedList().contains(model));
                    checkBox.setOnCheckedChangeListener(new ItemCheckListenerBeta(listener, position));
                }
            }
        } else {
            // Neither selection mode nor delete mode applies, so the row has no check box.
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void accept(int position, Object data, Object extra) {
        bind(position, (GroupPeoplePreviewListModel) data, (GroupPeopleActions) extra);
    }
}
