/*
 * Sets the network bytes read on a PlaybackMetrics builder, changing it in place.
 */
package app.analytics.events;

import android.media.metrics.PlaybackMetrics;

public final class NetworkBytesReadSetter {
    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytesRead) {
        builder.setNetworkBytesRead(bytesRead);
    }
}
