/*
 * Listener event whose invoke casts the object to AnalyticsListener and calls getClass, so a wrong
 * type or null throws before anything else.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerErrorEvent implements ListenerSet.EventListener {
    public ListenerErrorEvent(AnalyticsListener.a_2 eventTime, Exception exception) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
