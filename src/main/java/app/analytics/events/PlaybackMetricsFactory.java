/*
 * Returns a new, empty PlaybackMetrics builder on each call.
 */
package app.analytics.events;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsFactory {
    public static PlaybackMetrics.Builder create() {
        return new PlaybackMetrics.Builder();
    }
}
