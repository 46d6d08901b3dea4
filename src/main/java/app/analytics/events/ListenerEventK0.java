/*
 * Keeps three untyped values in public fields for other code to read; invoke itself only casts the
 * object to AnalyticsListener and null-checks it.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class ListenerEventK0 implements ListenerSet.EventListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public ListenerEventK0(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
