/*
 * Handles the invite switch on the joined-groups header row. Turning the switch on does not update
 * the contract directly; it shows a confirmation dialog. Only the dialog's confirm button calls
 * setInviteEnabled(true), and its cancel button turns the switch back off. Turning the switch off
 * calls setInviteEnabled(false) at once.
 */
package app.group.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.obmetra.paradise.contract.imp.IntimateAlertDialog;
import com.obmetra.paradise.server.ServerApi;
import app.intimate.module.IntimateModule;
import group.callback.GroupHomeContract;

public final class InviteSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final JoinedGroupViewHolder    holder;
    public final GroupHomeContract model;

    public InviteSwitchListener(JoinedGroupViewHolder holder, GroupHomeContract model) {
        this.holder = holder;
        this.model  = model;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        CompoundButton view = holder.switchButton;

        if (isChecked) {  //打开

            // The dialog is created through the IntimateModule service, which is looked up with
            // the switch's Context.
            IntimateModule module = (IntimateModule)ServerApi.getService(view.getContext(), IntimateModule.class);

            IntimateAlertDialog dialog = module.createDialog("打开后，无法被邀请进入群组确定打开禁止邀请!");

            dialog.allowButton.setText("确定");

            dialog.cleanButton.setText("再想想");

            dialog.setCleanClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Unchecking the switch here fires this listener again with false, which then
                    // calls setInviteEnabled(false).
                    holder.switchButton.setChecked(false);
                }
            });

            dialog.setAllowClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    model.setInviteEnabled(true);
                }
            });

            dialog.show();

        }else {
            model.setInviteEnabled(false);
        }

    }
}
