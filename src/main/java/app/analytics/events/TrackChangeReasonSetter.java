/*
 * Sets the track change reason on a TrackChangeEvent builder, changing it in place.
 */
package app.analytics.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeReasonSetter {
    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }
}
