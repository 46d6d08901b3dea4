// Stand-in for media3 AnalyticsListener: gets playback events with their time (EventTime, a_2).
package androidx.media3.exoplayer.analytics;

/**
 * Declares no callbacks, where media3's has many with empty defaults.
 */
public interface AnalyticsListener {
    /** EventTime: when an event happened. */
    final class a_2 {
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
