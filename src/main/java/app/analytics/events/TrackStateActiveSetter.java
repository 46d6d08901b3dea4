/*
 * Marks a TrackChangeEvent builder's track as on, the state value 1.
 */
package app.analytics.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateActiveSetter {
    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }
}
