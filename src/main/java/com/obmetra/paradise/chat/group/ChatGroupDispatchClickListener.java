/*
 * Routes one click listener by an integer type. Type 0 hides the follow banner on a group chat
 * screen, and any other type goes back from the password-setting screen.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.obmetra.paradise.ui.activity.SettingPwdActivity;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

public final class ChatGroupDispatchClickListener implements View.OnClickListener {
    public final int type;
    public final NewBasicActivity activity;

    public ChatGroupDispatchClickListener(NewBasicActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each branch casts the activity, so the type must match the screen: 0 for
        // GroupChatActivity, anything else for SettingPwdActivity.
        switch (type) {
            case 0:
                ((GroupChatActivity) activity).followView.setVisibility(View.GONE);
                break;
            default:
                ((SettingPwdActivity) activity).onBackPressed();
                break;
        }
    }
}
