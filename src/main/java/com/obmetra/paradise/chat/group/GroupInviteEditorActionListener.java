/*
 * Runs a member search for the invite screen when the keyboard's action key is pressed.
 */
package com.obmetra.paradise.chat.group;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class GroupInviteEditorActionListener implements TextView.OnEditorActionListener {
    public final GroupPeopleInviteActivity activity;

    public GroupInviteEditorActionListener(GroupPeopleInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both the search action and IME_ACTION_UNSPECIFIED trigger it, so keyboards that report
        // no specific action still run the search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            activity.presenter.search(activity.searchInput.getText().toString());
            // Returning true consumes the action; other actions return false and keep the default
            // keyboard handling.
            return true;
        }
        return false;
    }
}
