/*
 * Listener event built from an event time, a name and two longs; invoke only casts and null-checks
 * the listener.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerEventN implements ListenerSet.EventListener {
    public ListenerEventN(AnalyticsListener.a_2 eventTime, String name, long first, long second) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
