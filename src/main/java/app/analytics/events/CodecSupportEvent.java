/*
 * Filters frame ids by their four character codes, and also serves as a listener event whose
 * invoke only casts and null-checks the listener.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import metadata.FrameDecoder;
import source.LoadEventInfo;
import source.MediaLoadData;
import util.ListenerSet;

public final class CodecSupportEvent implements ListenerSet.EventListener, FrameDecoder.FramePredicate {
    public CodecSupportEvent(AnalyticsListener.a_2 eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    // Accepts the "COMM" and "MLLT" frame ids; the last character may differ when the major version is 2.
    @Override
    public boolean isSupportedFormat(int majorVersion, int id0, int id1, int id2, int id3) {
        // Example: with major version 2, the ids C, O, M followed by any fourth character pass;
        // with version 3, "COMX" fails and only "COMM" passes.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public CodecSupportEvent() {
    }
}
