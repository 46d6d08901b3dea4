/*
 * Invite list row showing a rounded avatar, a nickname and a selection checkbox for one user.
 * Checkbox changes are reported to GroupChatState together with the row position, and a tap on the
 * avatar opens that user's profile. The constructor looks up no views, so the fields must be
 * assigned before accept runs.
 */
package app.group.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.chat.group.view_model.GroupPeopleInviteListModel;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import com.obmetra.paradise.utils.DensityUtils;
import callback.ResultCallback;
import image.ImageLoadHelper;
import group.callback.GroupChatState;

public final class InvitePeopleViewHolder extends RecyclerView.ViewHolder implements ResultCallback<GroupPeopleInviteListModel, GroupChatState> {


    public RoundedImageView  avatarView;

    public TextView    nameText;

    public CheckBox   checkBox;


    public InvitePeopleViewHolder(View itemView) {
        super(itemView);


    }



    public final void accept(int position, GroupPeopleInviteListModel model, GroupChatState state) {

        RoundedImageView view = (RoundedImageView) this.avatarView;
        // A 26 dp corner radius is converted to pixels for the current screen density on every
        // bind.
        view.setRectRadius(DensityUtils.dpToPx(view.getContext(), 26));



        ImageLoadHelper.displayAvatar(view.getContext(), view, model.getUserListBean().getAvatar(), "!160");

        String nickname = model.getUserListBean().getNickname();
        this.nameText.setText(nickname);
        // Detach the old listener so restoring the checked state does not report a change
        CompoundButton checkButton = (CompoundButton) this.checkBox;
        checkButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        // The checked state is taken from model.isSelect, so the selection lives in the model and
        // survives view recycling.
        checkButton.setChecked(model.isSelect);

        this.avatarView.setOnClickListener(new InviteUserClickListener(this, model));
        // The listener is attached only after setChecked and keeps the position from this bind, so
        // the reports it sends use the latest bound position.
        checkButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new PeopleCheckListener(state, position)));



    }

    @Override
    public void accept(int position, Object data, Object extra) {
        accept(position, (GroupPeopleInviteListModel) data, (GroupChatState) extra);
    }
}
