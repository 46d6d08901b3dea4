/*
 * Redraws the room's spectator list and mic switch whenever the spectator list manager reports a
 * result.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import live.spectator.ResultCallback;

/** The room's spectator list changed (SpectatorListManager): the room shows it again. */
public final class LiveRoomConfigListener implements ResultCallback<String> {
    public final LiveSession controller;

    public LiveRoomConfigListener(LiveSession controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object result, boolean isLoadMore) {
        // refreshRoom rebuilds from the manager's current list and does nothing once the session
        // is inactive.
        controller.refreshRoom();
    }
}
