/*
 * Creates a new TrackChangeEvent builder for the given track type on each call.
 */
package app.analytics.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventFactory {
    public static TrackChangeEvent.Builder create(int type) {
        return new TrackChangeEvent.Builder(type);
    }
}
