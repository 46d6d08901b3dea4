/*
 * Closes the hot group chat screen when the attached view is tapped.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

public final class HeatChatGroupCloseListener implements View.OnClickListener {
    public final HeatChatGroupActivity activity;

    public HeatChatGroupCloseListener(HeatChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // finish() ends only this activity, so the user returns to whatever screen opened it.
        activity.finish();
    }
}
