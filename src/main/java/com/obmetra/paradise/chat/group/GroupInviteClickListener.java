/*
 * Sends the group invitation when the invite button is tapped.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.jalnonix.utils.view_util.ClickUtils;

public final class GroupInviteClickListener implements View.OnClickListener {
    public final GroupPeopleInviteActivity activity;

    public GroupInviteClickListener(GroupPeopleInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // ClickUtils.isFastClick filters out rapid repeat taps, so one burst of taps triggers a
        // single invite call.
        if (!ClickUtils.isFastClick()) {
            activity.presenter.invite();
        }
    }
}
