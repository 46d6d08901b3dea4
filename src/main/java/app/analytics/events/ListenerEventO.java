/*
 * Listener event that calls G with no arguments on the analytics listener it is invoked with.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerEventO implements ListenerSet.EventListener {
    public ListenerEventO(AnalyticsListener.a_2 eventTime, int value) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).G();
    }
}
