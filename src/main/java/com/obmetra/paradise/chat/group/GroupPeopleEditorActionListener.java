/*
 * Runs a member search on the member-list screen when the keyboard's action key is pressed, using
 * the current search text.
 */
package com.obmetra.paradise.chat.group;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class GroupPeopleEditorActionListener implements TextView.OnEditorActionListener {
    public final GroupPeoplePreviewActivity activity;

    public GroupPeopleEditorActionListener(GroupPeoplePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both IME_ACTION_SEARCH and IME_ACTION_UNSPECIFIED trigger it, which covers keyboards
        // that send no specific action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            activity.presenter.search(activity.searchInput.getText().toString());
            // true consumes the action; anything else returns false, leaving the event to default
            // handling.
            return true;
        }
        return false;
    }
}
