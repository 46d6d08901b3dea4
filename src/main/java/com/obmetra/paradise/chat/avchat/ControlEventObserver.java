/*
 * Shows or hides the call's video views when the peer turns its video on or off, working through
 * AVChatUI's AVChatViewHolder. Which views change depends on whether the holder shows the peer in
 * the large view or in the small render container. Commands other than 3 and 4 are ignored.
 */
package com.obmetra.paradise.chat.avchat;

import android.view.View;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;

import java.io.Serializable;
import chatview.AVChatViewHolder;

public final class ControlEventObserver implements Observer<AVChatControlEvent>, Serializable {
    private final AVChatActivity activity;

    public ControlEventObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(AVChatControlEvent controlEvent) {
        AVChatActivity activity = this.activity;
        // Only commands 3 and 4 are handled. Other values fall out of the switch with no change.
        switch (controlEvent.getControlCommand()) {
            // remote video turned on
            case 3:
                AVChatViewHolder holder = activity.chatUI.viewHolder;
                // In the large layout the peer's video replaces the cover and its info. In the
                // small layout the cover is hidden and the render container and view are shown.
                if (holder.isLargeView) {
                    holder.videoLayout.setVisibility(View.VISIBLE);
                    holder.coverLayout.setVisibility(View.GONE);
                    holder.coverInfo.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.VISIBLE);
                } else {
                    holder.smallCover.setVisibility(View.GONE);
                    holder.renderContainer.setVisibility(View.VISIBLE);
                    holder.renderView.setVisibility(View.VISIBLE);
                }
                break;
            // remote video turned off
            case 4:
                AVChatViewHolder viewHolder = activity.chatUI.viewHolder;
                // Turning off shows the cover again in the large layout, but in the small layout
                // it only hides the render view.
                if (viewHolder.isLargeView) {
                    viewHolder.coverLayout.setVisibility(View.VISIBLE);
                    viewHolder.coverInfo.setVisibility(View.VISIBLE);
                    viewHolder.videoView.setVisibility(View.GONE);
                } else {
                    viewHolder.renderView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
