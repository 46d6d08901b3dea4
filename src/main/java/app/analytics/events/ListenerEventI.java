/*
 * Listener event built from an event time and event details; invoke only casts the object to
 * AnalyticsListener and null-checks it.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import media.EventDetails;
import util.ListenerSet;

public final class ListenerEventI implements ListenerSet.EventListener {
    public ListenerEventI(AnalyticsListener.a_2 eventTime, EventDetails details) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
