/*
 * Switches the group's join_check setting from a checkbox and hides chargeSwitch while the setting
 * is on.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;
import android.widget.CompoundButton;

public final class JoinCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final GroupInfoActivity activity;

    public JoinCheckListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GroupInfoActivity activity = this.activity;
        // Checked sends join_check = 1 and hides chargeSwitch; unchecked sends "0" and shows it
        // again, so after each change the switch is visible only while the check is off.
        if (isChecked) {
            activity.chargeSwitch.setVisibility(View.GONE);
            activity.presenter.updateSetting("join_check", "1");
        } else {
            activity.chargeSwitch.setVisibility(View.VISIBLE);
            activity.presenter.updateSetting("join_check", "0");
        }
    }
}
