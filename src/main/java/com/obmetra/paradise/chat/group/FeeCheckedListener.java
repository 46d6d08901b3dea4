/*
 * Turns the group's fee setting on or off from a checkbox, swaps which controls are visible to
 * match, and sends the new value through the presenter.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;
import android.widget.CompoundButton;

public final class FeeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final GroupInfoActivity activity;

    public FeeCheckedListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GroupInfoActivity activity = this.activity;
        // Checked hides checkSwitch, shows priceGroupSwitch, sets the price tip and sends fee = 1;
        // unchecked reverses each step and sends fee = 0 with an empty tip, so the two branches
        // leave the views in opposite states.
        if (isChecked) {
            activity.checkSwitch.setVisibility(View.GONE);
            activity.priceGroupSwitch.setVisibility(View.VISIBLE);
            activity.priceAction.setTipsText("1乐币");
            // The presenter receives the fee value as a string, not a number.
            activity.presenter.updateSetting("fee", "1");
        } else {
            activity.checkSwitch.setVisibility(View.VISIBLE);
            activity.priceGroupSwitch.setVisibility(View.GONE);
            activity.priceAction.setTipsText("");
            activity.presenter.updateSetting("fee", "0");
        }
    }
}
