/*
 * Forwards a player state value to analytics listeners through L; the two positions and the event
 * time passed in are not kept.
 */
package app.analytics.events;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.EventListener {
    public final int state;

    public PlayerStateEvent(int state, Player.d_2 oldPosition, Player.d_2 newPosition, AnalyticsListener.a_2 eventTime) {
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Dereferences the listener, so a null one throws before L is reached.
        analyticsListener.getClass();
        analyticsListener.L(this.state);
    }
}
