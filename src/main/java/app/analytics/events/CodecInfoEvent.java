/*
 * Scores codec entries 1 or 0 by name prefix for MediaCodecUtil, and also serves as a listener
 * event whose invoke only casts and null-checks the listener.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import util.ListenerSet;

public final class CodecInfoEvent implements ListenerSet.EventListener, MediaCodecUtil.e_2 {
    public CodecInfoEvent(AnalyticsListener.a_2 eventTime, Exception exception) {
    }

    // Ranks Google software codecs above the others.
    @Override
    public int a(Object obj) {
        // Matching is case-sensitive: "OMX.google.x" scores 1, "omx.google.x" scores 0.
        return ((androidx.media3.exoplayer.mediacodec.e_2) obj).a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public CodecInfoEvent() {
    }
}
