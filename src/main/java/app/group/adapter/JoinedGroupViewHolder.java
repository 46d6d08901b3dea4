/*
 * Section header for the group home list. Member type 1 is titled as created groups and hides the
 * invite controls. Any other type is titled as joined groups, shows the controls, and sets the
 * invite switch from the contract's invite status. The switch is then wired to
 * InviteSwitchListener, which writes changes back to the same contract.
 */
package app.group.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.kyleduo.switchbutton.SwitchButton;
import com.obmetra.paradise.R;
import callback.ResultCallback;
import app.recycler.ItemViewHolder;
import group.callback.GroupHomeContract;
import yb.GroupMemberType;

public final class JoinedGroupViewHolder extends ItemViewHolder implements ResultCallback<GroupMemberType, GroupHomeContract> {


    public final  TextView   titleText;
    public final  Group   group;
    public final  SwitchButton   switchButton;


    public JoinedGroupViewHolder(@NonNull View itemView) {
        super(itemView);

        this.titleText = (TextView) itemView.findViewById(R.id.titleTextView);
        this.group = (Group) itemView.findViewById(R.id.group);
        TextView tipsText = (TextView) itemView.findViewById(R.id.tips);
        this.switchButton = (SwitchButton) itemView.findViewById(R.id.switchInvite);



    }



    public final void accept(int position, GroupMemberType groupMemberType, GroupHomeContract groupInviteModel) {

        GroupMemberType  memberType = groupMemberType;
        GroupHomeContract  contract = groupInviteModel;

        // Only type 1 counts as the created-groups header; every other value is treated as joined
        // groups.
        if (memberType.type == 1) {
            titleText.setText("我创建的群组");
            this.group.setVisibility(View.GONE);
        } else {


            titleText.setText("我加入的群组");
            this.group .setVisibility(View.VISIBLE);
            this.switchButton.setOnCheckedChangeListener(null);
            // equals is called on the invite status, so getInviteStatus() must be non-null here.
            // Only "1" checks the switch.
            if (contract.getInviteStatus().equals("1")) {
                // The listener from the last bind is detached above, so this call does not
                // open the dialog during binding.
                this.switchButton.setChecked(true);
            }else {
                this.switchButton.setChecked(false);
            }


            SwitchButton dd = (SwitchButton) this.switchButton;

            // The listener is attached last, so only later user taps reach the contract and
            // restoring the state above does not.
            CompoundButton.OnCheckedChangeListener cl = new InviteSwitchListener(this, contract);
            dd.setOnCheckedChangeListener(cl);



        }




    }

    @Override
    public void accept(int position, Object data, Object extra) {
        accept(position, (GroupMemberType) data, (GroupHomeContract) extra);
    }
}
