/*
 * Listener event built from a count, elapsed milliseconds and an event time; invoke only casts and
 * null-checks the listener.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class NoOpListenerEvent implements ListenerSet.EventListener {
    public NoOpListenerEvent(int count, long elapsedMs, AnalyticsListener.a_2 eventTime) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
