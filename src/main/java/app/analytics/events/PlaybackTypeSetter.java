/*
 * Sets the playback type on a PlaybackMetrics builder, changing that builder in place.
 */
package app.analytics.events;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackTypeSetter {
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }
}
