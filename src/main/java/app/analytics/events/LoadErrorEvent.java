/*
 * Reports a load error to analytics listeners by passing only the media load data to D; of the
 * constructor's arguments, just that one is kept.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.io.IOException;

import source.LoadEventInfo;
import source.MediaLoadData;
import util.ListenerSet;

public final class LoadErrorEvent implements ListenerSet.EventListener {
    public final MediaLoadData mediaLoadData;

    public LoadErrorEvent(AnalyticsListener.a_2 eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            IOException error, boolean wasCanceled) {
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).D(this.mediaLoadData);
    }
}
