/*
 * Sets the video frame rate on a TrackChangeEvent builder, changing it in place.
 */
package app.analytics.events;

import android.media.metrics.TrackChangeEvent;

public final class VideoFrameRateSetter {
    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }
}
