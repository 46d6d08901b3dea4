/*
 * Marks a TrackChangeEvent builder's track as off, the state value 0.
 */
package app.analytics.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateSetter {
    public static void setTrackStateNone(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }
}
