package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;

import java.io.Serializable;

import app.live.control.LiveControlListener;

/**
 * Exits the room on a kick-out event, but only when the view reports it is in the room.
 */
public final class KickOutObserver implements Observer<ChatRoomKickOutEvent>, Serializable {
    public final NewLiveService service;

    public KickOutObserver(NewLiveService service) {
        this.service = service;
    }

    @Override
    public void onEvent(ChatRoomKickOutEvent info) {
        LiveControlListener view = service.liveView;
        if (view.isInRoom()) {
            view.exitRoom();
        }
    }
}
