/*
 * Carries an audio event's time, session id and position and replays them, in that order, on one
 * analytics listener through X.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class AudioSessionEvent implements ListenerSet.EventListener {
    public final AnalyticsListener.a_2 listenerEventTime;
    public final long positionMs;
    public final int sessionId;

    public AudioSessionEvent(AnalyticsListener.a_2 eventTime, int sessionId, long positionMs, long elapsedMs) {
        this.listenerEventTime = eventTime;
        this.sessionId = sessionId;
        this.positionMs = positionMs;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).X(this.listenerEventTime, this.sessionId, this.positionMs);
    }
}
