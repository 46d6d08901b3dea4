/*
 * Flags-aware listener event: invoke casts the object to AnalyticsListener, throwing
 * ClassCastException on a wrong type, and leaves the flags untouched.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerTrackInfoEvent implements ListenerSet.FlagsEvent {
    @Override
    public final void invoke(Object obj, androidx.media3.common.b_2 flags) {
        AnalyticsListener listener = (AnalyticsListener) obj;
    }
}
