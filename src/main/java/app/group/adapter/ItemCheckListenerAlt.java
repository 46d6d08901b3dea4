package app.group.adapter;

import android.widget.CompoundButton;

import group.callback.GroupPeopleActions;

/**
 * Forwards each checkbox change to GroupPeopleActions.onCheckChanged with the position captured at
 * construction; the button argument is not used, and the listener keeps no state of its own.
 */
public final class ItemCheckListenerAlt implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final GroupPeopleActions listener;

    public ItemCheckListenerAlt(GroupPeopleActions listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.listener.onCheckChanged(this.position, isChecked);
    }
}
