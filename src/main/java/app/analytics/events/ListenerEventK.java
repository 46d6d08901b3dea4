/*
 * Listener event built from an int, an event time and a flag; invoke only type-checks and
 * null-checks the listener.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerEventK implements ListenerSet.EventListener {
    public ListenerEventK(int value, AnalyticsListener.a_2 eventTime, boolean flag) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
