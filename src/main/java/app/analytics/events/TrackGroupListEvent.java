/*
 * Keeps the list of track groups as passed, not copied, in a public field; invoke only casts and
 * null-checks the analytics listener.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.List;

import util.ListenerSet;

public final class TrackGroupListEvent implements ListenerSet.EventListener {
    public final List trackGroups;

    public TrackGroupListEvent(AnalyticsListener.a_2 eventTime, List trackGroups) {
        this.trackGroups = trackGroups;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
