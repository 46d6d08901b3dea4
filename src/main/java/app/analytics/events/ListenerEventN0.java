/*
 * Keeps an event time, typed only as Object, and calls C with no arguments on each analytics
 * listener it is invoked with.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerEventN0 implements ListenerSet.EventListener {
    public final Object eventTime;

    public ListenerEventN0(Object eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).C();
    }
}
