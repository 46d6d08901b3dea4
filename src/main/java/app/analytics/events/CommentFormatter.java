/*
 * Joins strings by plain concatenation, and also serves as a listener event whose onEvent only
 * casts and null-checks the listener.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import mediautil.ListenerSet;

public final class CommentFormatter implements ListenerSet.EventListener {
    public CommentFormatter(AnalyticsListener.a_2 eventTime, int value) {
    }

    public static String concat(String first, String second, String third) {
        // No separators are added and null parts become "null", so ("a", null, "c") gives
        // "anullc".
        return first + second + third;
    }

    /**
     * The text an IM attachment's signature covers: sender, content and receiver joined.
     */
    public static String buildPayload(String from, String text, String to) {
        return concat(from, text, to);
    }

    @Override
    public void onEvent(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
