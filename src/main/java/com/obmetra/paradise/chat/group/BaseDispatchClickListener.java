/*
 * Routes one shared click listener to different screens by an integer type. Type 0 asks the server
 * to follow the current group chat's session, and every other type asks the splash screen to check
 * permissions.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.SplashActivity;
import com.obmetra.paradise.ui.activity.base.BaseActivity;

public final class BaseDispatchClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public BaseDispatchClickListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity passed in must match the type: 0 needs a GroupChatActivity and any other
        // value needs a SplashActivity, or the cast throws.
        switch (type) {
            case 0:
                // FocusCallback receives the same activity, so it can update that chat's follow
                // banner once the server replies.
                ServerApi.focus(((GroupChatActivity) activity), ((GroupChatActivity) activity).sessionId, new FocusCallback((GroupChatActivity) activity));
                break;
            default:
                ((SplashActivity) activity).checkPermission();
                break;
        }
    }
}
