/*
 * Sets the network transfer duration, in milliseconds, on a PlaybackMetrics builder, changing it
 * in place.
 */
package app.analytics.events;

import android.media.metrics.PlaybackMetrics;

public final class NetworkTransferDurationSetter {
    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setNetworkTransferDurationMillis(durationMillis);
    }
}
