/*
 * Sets the audio underrun count on a PlaybackMetrics builder, changing that builder in place.
 */
package app.analytics.events;

import android.media.metrics.PlaybackMetrics;

public final class AudioUnderrunSetter {
    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }
}
