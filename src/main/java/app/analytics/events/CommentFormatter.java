package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class CommentFormatter implements ListenerSet.EventListener {
    /**
     * The arguments are not stored.
     */
    public CommentFormatter(AnalyticsListener.a_2 eventTime, int value) {
    }

    /**
     * Nulls become the text "null", e.g. concat("a", null, "b") gives "anullb".
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
