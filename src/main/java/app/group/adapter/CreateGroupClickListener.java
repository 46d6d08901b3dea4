/*
 * Click listener that forwards every tap to the GroupHomeContract it was built with by calling
 * openCreateGroup, and holds no other state.
 */
package app.group.adapter;

import android.view.View;

import group.callback.GroupHomeContract;

public final class CreateGroupClickListener implements View.OnClickListener {

    public final GroupHomeContract callback;

    public CreateGroupClickListener(GroupHomeContract callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        this.callback.openCreateGroup();
    }


}
