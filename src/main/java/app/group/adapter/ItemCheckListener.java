package app.group.adapter;

import android.widget.CompoundButton;

import group.callback.GroupPeopleActions;

/**
 * Checkbox listener that sends each checked-state change to GroupPeopleActions.onCheckChanged. It
 * passes the list position fixed when the listener was created and ignores the button argument.
 */
public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final GroupPeopleActions listener;

    public ItemCheckListener(GroupPeopleActions listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.listener.onCheckChanged(this.position, isChecked);
    }
}
