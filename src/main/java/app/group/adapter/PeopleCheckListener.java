/*
 * Checkbox listener that passes each checked-state change to GroupChatState.onCheckChanged,
 * together with the list position fixed when it was created. The button argument is ignored.
 */
package app.group.adapter;

import android.widget.CompoundButton;

import group.callback.GroupChatState;

public final class PeopleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final GroupChatState listener;

    public PeopleCheckListener(GroupChatState listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.listener.onCheckChanged(this.position, isChecked);
    }
}
