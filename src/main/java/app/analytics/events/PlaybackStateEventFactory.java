/*
 * Returns a new PlaybackStateEvent builder on each call, with nothing set yet.
 */
package app.analytics.events;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventFactory {
    public static PlaybackStateEvent.Builder create() {
        return new PlaybackStateEvent.Builder();
    }
}
