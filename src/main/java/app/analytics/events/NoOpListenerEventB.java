/*
 * Listener event built from an event time and media load data; invoke only casts the object to
 * AnalyticsListener and calls getClass on it.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import source.MediaLoadData;
import util.ListenerSet;

public final class NoOpListenerEventB implements ListenerSet.EventListener {
    public NoOpListenerEventB(AnalyticsListener.a_2 eventTime, MediaLoadData mediaLoadData) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
