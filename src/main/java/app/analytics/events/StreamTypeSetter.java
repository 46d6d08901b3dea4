/*
 * Sets the stream type on a PlaybackMetrics builder, changing that builder in place.
 */
package app.analytics.events;

import android.media.metrics.PlaybackMetrics;

public final class StreamTypeSetter {
    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }
}
