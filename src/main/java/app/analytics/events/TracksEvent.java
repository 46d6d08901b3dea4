/*
 * run schedules every transport context found in a startup scheduler's store, and invoke only
 * casts and null-checks an analytics listener.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.Iterator;

import scheduling.StartupScheduler;
import sync.Guard;
import transport.TransportContext;
import util.ListenerSet;

public final class TracksEvent implements ListenerSet.EventListener, Guard.Block {
    public final Object receiver;

    public TracksEvent(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object run() {
        StartupScheduler startupScheduler = (StartupScheduler) this.receiver;
        Iterator it = startupScheduler.store.loadContexts().iterator();
        // Each context is scheduled with the same argument 1, one call per context; an empty store
        // schedules nothing and run still returns null.
        while (it.hasNext()) {
            startupScheduler.scheduler.schedule((TransportContext) it.next(), 1);
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
