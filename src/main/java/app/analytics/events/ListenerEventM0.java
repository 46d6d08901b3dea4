/*
 * Keeps the media item publicly readable and, when invoked, calls K on the analytics listener with
 * no arguments.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerEventM0 implements ListenerSet.EventListener {
    public final Object mediaItem;

    public ListenerEventM0(AnalyticsListener.a_2 eventTime, Object mediaItem, long timeMs) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).K();
    }
}
