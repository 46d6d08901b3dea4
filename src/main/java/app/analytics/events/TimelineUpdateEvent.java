/*
 * run records each payload item into a BatchHandler's store, and invoke calls z on an analytics
 * listener with no arguments.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import scheduling.BatchHandler;
import sync.Guard;
import util.ListenerSet;

public final class TimelineUpdateEvent implements ListenerSet.EventListener, Guard.Block {
    public final Object receiver;
    public final Object payload;

    public TimelineUpdateEvent(Object receiver, Object payload) {
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object run() {
        // The receiver must be a BatchHandler and the payload an Iterable, or these casts throw
        // ClassCastException.
        BatchHandler handler = (BatchHandler) this.receiver;
        handler.store.recordAll((Iterable) this.payload);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).z();
    }
}
