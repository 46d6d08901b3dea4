/*
 * Binds one group notification row: the sender's avatar, nickname and medals, then a layout chosen
 * by notification type. Type "2" is a plain message, so the action text and button are hidden and
 * the message goes in the info text. Type "1" is a join request and type "0" an invitation; both
 * show the group name as a clickable link and a status button. The button's look and click
 * behaviour come from the operate status. The constructor does not look up any views, so all view
 * fields must be non-null before accept runs.
 */
package app.group.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.chat.group.view_model.GroupNotificationViewModel;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import com.obmetra.paradise.ui.widget.WearMedalView;
import callback.ResultCallback;
import image.ImageLoadHelper;
import sb.GroupNotificationActions;

public final class GroupNotificationViewHolder extends RecyclerView.ViewHolder implements ResultCallback<GroupNotificationViewModel, GroupNotificationActions> {

    public RoundedImageView avatarView;

    public TextView nameText;

    public TextView infoText;

    public TextView actionText;

    public VariedTextView actionButton;

    public WearMedalView medalView;




    public GroupNotificationViewHolder(View view) {
        super(view);

    }



    /**
     * A recycled holder keeps whatever was bound last, so each branch sets the visibility of the
     * views it uses. A type outside "0", "1" and "2" updates only the avatar, name and medals.
     */
    public final void accept(int position, GroupNotificationViewModel model, GroupNotificationActions notificationActions) {

        ImageLoadHelper.displayAvatar(avatarView.getContext(), avatarView, model.getUser().getAvatar(), "!160");

        String nickname = model.getUser().getNickname();
        nameText.setText(nickname);

        WearBaseModel.Wear wear = model.getUser().getWear();
        medalView.bindMedals(wear);



        if (StringUtils.nullToEmpty(model.getType()).equals("2")) {
            this.actionButton.setVisibility(View.GONE);
            this.actionText.setVisibility(View.GONE);
            this.infoText.setText(model.getMessage());

        } else if (StringUtils.nullToEmpty(model.getType()).equals("1")) {

            this.actionText.setVisibility(View.VISIBLE);
            // The group info is read without a check, so getGroupInfo() must be non-null for join
            // requests and invitations.
            this.actionText.setText(model.getGroupInfo().getName());

            // For join requests, a tap on the group name goes to GroupNotificationClickListener;
            // invitations use GroupNotificationDetailClickListener instead.
            this.actionText.setOnClickListener(new GroupNotificationClickListener(this, model));

            this.infoText.setText("申请加入");
            // Status "0" shows a clickable view button in the highlight colour. Status "1" shows
            // an agreed label in grey on white. Any other status shows a rejected label in the
            // same grey style.
            if (StringUtils.nullToEmpty(model.getOperateStatus()).equals("0")) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText("查看");

                VariedTextView.TextShapeConfig  shapeConfig = actionButton.shapeConfig;

                // The new solidColor takes effect through the refreshShape call that follows,
                // which rebuilds the button background.
                shapeConfig.solidColor = Color.parseColor("#4CA1D1");
                shapeConfig.refreshShape();

                this.actionButton.setTextColor(Color.parseColor("#4CA1D1"));


                this.actionButton.setOnClickListener(new GroupNotificationPreviewClickListener(this, model));

            } else if (StringUtils.nullToEmpty(model.getOperateStatus()).equals("1")) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText("已同意");
                this.actionButton.setTextColor(Color.parseColor("#929292"));
                // The listener is cleared so a recycled button that once showed a pending request
                // cannot still open the preview after the request is settled.
                this.actionButton.setOnClickListener(null);

                VariedTextView.TextShapeConfig  shapeConfig = actionButton.shapeConfig;
                shapeConfig.solidColor = Color.parseColor("#ffffff");
                shapeConfig.refreshShape();



            } else {
                // This branch covers every status other than "0" and "1", so an unknown value is
                // displayed as rejected.
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText("已拒绝");
                this.actionButton.setTextColor(Color.parseColor("#929292"));
                this.actionButton.setOnClickListener(null);
                VariedTextView.TextShapeConfig  shapeConfig = actionButton.shapeConfig;
                shapeConfig.solidColor = Color.parseColor("#ffffff");
                shapeConfig.refreshShape();

            }

        } else if (StringUtils.nullToEmpty(model.getType()).equals("0")) {

            // The invitation branch mirrors the join-request branch and differs only in its info
            // text and the listeners attached to the name and the button.
            this.actionText.setVisibility(View.VISIBLE);
            this.actionText.setText(model.getGroupInfo().getName());
            this.actionText.setOnClickListener(new GroupNotificationDetailClickListener(this, model));

            this.infoText.setText("邀请你加入");
            if (StringUtils.nullToEmpty(model.getOperateStatus()).equals("0")) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText("查看");


                VariedTextView.TextShapeConfig  shapeConfig = actionButton.shapeConfig;

                shapeConfig.solidColor = Color.parseColor("#4CA1D1");
                shapeConfig.refreshShape();

                this.actionButton.setTextColor(Color.parseColor("#4CA1D1"));


                // Pending invitations use the Alt preview listener rather than the one attached
                // for pending join requests.
                this.actionButton.setOnClickListener(new GroupNotificationPreviewAltClickListener(this, model));

            } else if (StringUtils.nullToEmpty(model.getOperateStatus()).equals("1")) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText("已同意");
                this.actionButton.setTextColor(Color.parseColor("#929292"));
                this.actionButton.setOnClickListener(null);


                VariedTextView.TextShapeConfig  shapeConfig = actionButton.shapeConfig;
                shapeConfig.solidColor = Color.parseColor("#ffffff");
                shapeConfig.refreshShape();



            } else {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText("已拒绝");
                this.actionButton.setTextColor(Color.parseColor("#929292"));
                // The listener is cleared here for the same reason as in the join-request branch:
                // a settled invitation must not reach the preview action.
                this.actionButton.setOnClickListener(null);

                VariedTextView.TextShapeConfig  shapeConfig = actionButton.shapeConfig;

                shapeConfig.solidColor = Color.parseColor("#ffffff");
                shapeConfig.refreshShape();

            }

        }

    }

    @Override
    public void accept(int position, Object data, Object extra) {
        // Casts throw ClassCastException if the adapter passes another model or actions type.
        accept(position, (GroupNotificationViewModel) data, (GroupNotificationActions) extra);
    }
}
