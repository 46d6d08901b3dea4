/*
 * Listener event taking only an event time; invoke casts to AnalyticsListener and calls getClass,
 * so null throws NullPointerException.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerEventE0 implements ListenerSet.EventListener {
    public ListenerEventE0(AnalyticsListener.a_2 eventTime) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
