/*
 * Forwards a decoder event to an analytics listener by calling J with no arguments, so none of the
 * constructor's values reaches it.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class DecoderInitEvent implements ListenerSet.EventListener {
    public DecoderInitEvent(AnalyticsListener.a_2 eventTime, int count, long first, long second) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).J();
    }
}
