/*
 * Sends a mute update whenever the switch changes, passing a callback that puts a switch back if
 * the presenter reports failure.
 */
package com.obmetra.paradise.chat.group;

import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import live.spectator.ResultCallback;

public final class FeeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final GroupInfoActivity activity;

    public FeeSwitchListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public final void onResult(Object value, boolean success) {
                // Revert the switch when the update failed
                if (!success) {
                    SwitchButton button = activity.blockGroupMessageSwitch;
                    // setCheckedNoEvent flips the state relative to its current value without
                    // firing the change listener, so the revert does not send another update.
                    button.setCheckedNoEvent(!button.isChecked());
                }
            }
        };
        GroupInfoActivity activity = this.activity;
        // Checked sends "1" and unchecked sends "0", both through updateMute with the same
        // callback; the callback is built before this branch and uses the activity field, not the
        // local copy declared after it.
        if (isChecked) {
            activity.presenter.updateMute("1", callback);
        } else {
            activity.presenter.updateMute("0", callback);
        }
    }
}
