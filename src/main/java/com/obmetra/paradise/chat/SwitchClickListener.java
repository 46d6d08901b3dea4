/*
 * Click listener whose type picks the action. Type 0 casts target to ChatRoomActivity and sends a
 * follow request for its targetUid, with ChatFollowCallback handling the reply. Any other type
 * casts it to a ControllerHolder and stops its controller. A mismatched target fails the cast.
 */
package com.obmetra.paradise.chat;

import android.view.View;

import com.obmetra.paradise.server.ServerApi;

import app.util.compat.Preconditions;
import presenter.ControllerHolder;

public final class SwitchClickListener implements View.OnClickListener {
    private final int type;
    private final Object target;

    public SwitchClickListener( Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type){
            case 0: {
                ChatRoomActivity activity = (ChatRoomActivity) target;
                ServerApi.follow(activity, activity.targetUid, new ChatFollowCallback(activity));
                break;
            }
            default:{
                ControllerHolder holder = (ControllerHolder) target;
                Preconditions.checkNotNull(holder, "this$0");
                holder.getController().stop();
            }
        }
    }
}
