/*
 * Sets the played video frame count on a PlaybackMetrics builder, changing it in place.
 */
package app.analytics.events;

import android.media.metrics.PlaybackMetrics;

public final class VideoFramesPlayedSetter {
    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesPlayed(count);
    }
}
