package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import media.VideoSize;
import util.ListenerSet;

public final class VideoSizeEvent implements ListenerSet.EventListener {
    public final VideoSize videoSize;

    /**
     * eventTime is not stored. Only the video size is kept.
     */
    public VideoSizeEvent(AnalyticsListener.a_2 eventTime, VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // A null size reaches the listener first, then throws on the width read.
        VideoSize size = this.videoSize;
        analyticsListener.I(size);
        int width = size.width;
    }
}
