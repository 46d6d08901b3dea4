/*
 * Sets the media duration, in milliseconds, on a PlaybackMetrics builder, changing that builder in
 * place.
 */
package app.analytics.events;

import android.media.metrics.PlaybackMetrics;

public final class MediaDurationSetter {
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }
}
