/*
 * Handles the room's member lookup for a spectator who just entered. On success it records the
 * spectator's mute state from the first returned member, raises the shared SpectatorListManager
 * counter, adds the spectator to that list and refreshes the live room view.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.server.live_service.SpectatorListManager;

import java.util.List;

import live.spectator.ResultCallback;

/** A member entered the room: once the room knows it, it joins the spectator list. */
public final class SpectatorJoinCallback implements ResultCallback<List<ChatRoomMember>> {
    public final ChatMemberNotifier notifier;
    public final SpectatorModel spectator;

    public SpectatorJoinCallback(ChatMemberNotifier notifier, SpectatorModel spectator) {
        this.notifier = notifier;
        this.spectator = spectator;
    }

    @Override
    public void onResult(Object result, boolean isSuccess) {
        // A failed lookup or a null spectator leaves the counter, the list and the view untouched.
        if (!isSuccess || spectator == null) {
            return;
        }
        // 1 muted, 2 not muted, as the room marks him (the card's 禁言 goes by it)
        spectator.setMute(((List<ChatRoomMember>) result).get(0).isTempMuted() ? 1 : 2);
        SpectatorListManager manager = SpectatorListManager.getInstance();
        // The counter is raised before the add, and it is raised on every successful call.
        manager.counter++;
        manager.addSpectator(spectator, false);
        notifier.outer.liveView.refreshRoom();
    }
}
