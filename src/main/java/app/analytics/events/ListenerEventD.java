/*
 * Listener event that calls u on each analytics listener it is invoked with, passing none of the
 * constructor's values.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerEventD implements ListenerSet.EventListener {
    public ListenerEventD(AnalyticsListener.a_2 eventTime, int value) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).u();
    }
}
