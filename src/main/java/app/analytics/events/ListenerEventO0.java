/*
 * Listener event built from an int, an event time and a flag; casting the listener is the only
 * work invoke does.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerEventO0 implements ListenerSet.EventListener {
    public ListenerEventO0(int value, AnalyticsListener.a_2 eventTime, boolean flag) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
