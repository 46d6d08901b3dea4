/*
 * Row for the hot group list. It shows the group's icon, name, group number and introduction, and
 * shows an extra icon for super groups. It then wires several click targets. A tap on the whole
 * row opens group info by id, while the avatar and name share one GroupItemClickListener. The
 * enter button's label and listener are chosen from the group's fee and join check values.
 */
package app.group.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnonix.utils.StringUtils;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.model.HotTopListGroupModel;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import callback.ResultCallback;
import image.ImageLoadHelper;
import app.recycler.ItemViewHolder;

public final class HotTopGroupViewHolder extends ItemViewHolder implements ResultCallback<HotTopListGroupModel.GroupListDTO, Activity> {

    public final RoundedImageView   avatarView;
    public final TextView    nameText;

    public final TextView    groupIdText;

    public final TextView   tipsText;

    public final VariedTextView enterButton;

    public final ImageView   superIcon;




    /**
     * All child views are looked up once here, so accept only has to update their content and
     * listeners.
     */
    public HotTopGroupViewHolder(@NonNull View itemView) {
        super(itemView);

        this.avatarView = (RoundedImageView) itemView.findViewById(R.id.avatar);
        this.nameText = (TextView) itemView.findViewById(R.id.nickname);
        this.groupIdText = (TextView) itemView.findViewById(R.id.groupId);
        this.tipsText = (TextView) itemView.findViewById(R.id.tips);
        this.enterButton = (VariedTextView) itemView.findViewById(R.id.enterGroup);
        this.superIcon = (ImageView) itemView.findViewById(R.id.superIcon);







    }



    public final void accept(int position, HotTopListGroupModel.GroupListDTO groupListDTO, Activity activity) {
        HotTopListGroupModel.GroupListDTO group = groupListDTO;
        ImageLoadHelper.displayAvatar(avatarView.getContext(), this.avatarView, group.getIcon(), "!160");
        String nameHolder = group.getName();
        this.nameText.setText(nameHolder);
        String groupNumberText = "群号：" + group.getGroupNumber();
        this.groupIdText.setText(groupNumberText);
        this.tipsText.setText(group.getIntroduction());

        // One variable is reused for two different listeners. The row keeps the first one, and the
        // avatar and name receive the second after it is reassigned.
        View.OnClickListener oc23;

        oc23 = new GroupInfoClickListener(group.getGroupId());

        itemView.setOnClickListener(oc23);

        // Only a super flag of exactly "1" shows the icon. The icon is hidden in every other case,
        // so a recycled row does not keep it from a previous super group.
        if (StringUtils.nullToEmpty(group.getSuperX()).equals("1")){
            this.superIcon.setVisibility(View.VISIBLE);
        }else {
            this.superIcon.setVisibility(View.GONE);
        }

        oc23 = new GroupItemClickListener(this, group);
        this.avatarView.setOnClickListener(oc23);
        this.nameText.setOnClickListener(oc23);

        // The enter button has three cases. Fee "0" with join check "0" gives the free-join label.
        // Fee "0" with any other join check gives the verify-join label. Any fee other than "0"
        // gives the paid label and PaidJoinClickListener; for example, fee "5" is paid whatever
        // the join check is.
        if (StringUtils.nullToEmpty(group.getFee()).equals("0")) {
            if (StringUtils.nullToEmpty(group.getJoinCheck()).equals("0")) {
                this.enterButton.setText("免费加入");
                this.enterButton.setOnClickListener(new GroupQuitClickListener(this, group));
            } else {
                this.enterButton.setText("验证加入");
                this.enterButton.setOnClickListener(new GroupJoinClickListener(this, group));
            }
        } else {
            this.enterButton.setText("付费加入");
            this.enterButton.setOnClickListener(new PaidJoinClickListener(this, group));
        }
    }

    @Override
    public void accept(int position, Object data, Object extra) {
        accept(position, (HotTopListGroupModel.GroupListDTO) data, (Activity) extra);
    }
}
