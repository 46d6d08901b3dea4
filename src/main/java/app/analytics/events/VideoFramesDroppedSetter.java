/*
 * Sets the dropped video frame count on a PlaybackMetrics builder, changing it in place.
 */
package app.analytics.events;

import android.media.metrics.PlaybackMetrics;

public final class VideoFramesDroppedSetter {
    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesDropped(count);
    }
}
