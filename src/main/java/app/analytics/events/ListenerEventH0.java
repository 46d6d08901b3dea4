/*
 * Holds an event time and media load data and hands both, in that order, to R on each analytics
 * listener it is invoked with.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import source.MediaLoadData;
import util.ListenerSet;

public final class ListenerEventH0 implements ListenerSet.EventListener {
    public final AnalyticsListener.a_2 eventTime;
    public final MediaLoadData loadEventInfo;

    public ListenerEventH0(AnalyticsListener.a_2 eventTime, MediaLoadData loadEventInfo) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).R(this.eventTime, this.loadEventInfo);
    }
}
