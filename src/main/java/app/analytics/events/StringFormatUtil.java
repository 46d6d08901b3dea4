package app.analytics.events;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class StringFormatUtil implements ListenerSet.EventListener {
    /**
     * The arguments are discarded. invoke only null-checks the listener.
     */
    public StringFormatUtil(AnalyticsListener.a_2 eventTime, TrackSelectionParameters parameters) {
    }

    /**
     * A null argument appears as "null", e.g. concat(null, "x") gives "nullx".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
