/*
 * Keeps the group-creation form in step with its join-check switch, recording the choice in the
 * view model and showing fee options only for groups without a join check.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;
import android.widget.CompoundButton;

public final class JoinCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ChatGroupCreateActivity activity;

    public JoinCheckChangeListener(ChatGroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The view model stores the flag as the string "1" or "0", not as a boolean.
        activity.viewModel.join_check = isChecked ? "1" : "0";
        // The fee returns to "0" on every toggle, so any fee picked earlier is lost.
        activity.viewModel.fee = "0";
        if (isChecked) {
            // A checked switch hides the paid-group options, and unchecking shows them again.
            activity.priceTollGroup.setVisibility(View.GONE);
        } else {
            activity.priceTollGroup.setVisibility(View.VISIBLE);
        }
    }
}
