package app.analytics.events;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import mediautil.ListenerSet;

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
    public void onEvent(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /** The name with the suffix after it ("a" + ".m3u8" gives "a.m3u8"). */
    public static String appendSuffix(String name, String suffix) {
        return name + suffix;
    }

    /** A value followed by its unit or suffix. */
    public static String format(String value, String suffix) {
        return value + suffix;
    }

    /** A medal's title followed by its grade. */
    public static String formatMedalGradeItemStr(String title, Object level) {
        return title + level;
    }

    public static String orDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
}
