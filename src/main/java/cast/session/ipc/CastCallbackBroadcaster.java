/*
 * Relays cast callbacks from the session to each listener in the session's castListeners. For b,
 * it also updates the session status and the remote session interface first. Each method copies
 * the listener collection into a new HashSet and calls the same method, with the same argument, on
 * each entry. Listeners added or removed during a callback therefore do not change the current
 * pass, and the calling order is unspecified.
 */
package cast.session.ipc;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.a_2;

import java.util.HashSet;
import java.util.Iterator;

public final class CastCallbackBroadcaster extends a_2.c_2 {
    /**
     * Session that supplies castListeners, sessionInterface and the status target; set once in the
     * constructor.
     */
    public final CastSession session;

	public CastCallbackBroadcaster(CastSession session) {
		this.session = session;
	}

	@Override
	public final void a(final int state) {
        Iterator<a_2.c_2> iterator = new HashSet<>(this.session.castListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().a(state);
        }
    }

    @Override
    public final void b(final int state) {
        // The status is applied before any remote or listener call, so listeners see the session
        // already updated. A RemoteException from the interface is only logged and does not stop
        // the listener loop below.
        CastSession.applyStatus(this.session, state);
        CastSessionInterface sessionInterface = this.session.sessionInterface;
        if (sessionInterface != null) {
            try {
                sessionInterface.setLaunchState(state);
            } catch (RemoteException e) {
                AppHolder.LOGGER.log(e, "Unable to call %s on %s.", new Object[] {"notifySessionEnded", CastSessionInterface.class.getSimpleName() });
            }
        }

        Iterator<a_2.c_2> iterator = new HashSet<>(this.session.castListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().b(state);
        }
    }

    @Override
    public final void c(@Nullable final ApplicationMetadata appMetadata) {
        Iterator<a_2.c_2> iterator = new HashSet<>(this.session.castListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().c(appMetadata);
        }
    }

    @Override
    public final void d() {
        Iterator<a_2.c_2> iterator = new HashSet<>(this.session.castListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().d();
        }
    }

    @Override
    public final void f(final int status) {
        Iterator<a_2.c_2> iterator = new HashSet<>(this.session.castListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().f(status);
        }
    }

    @Override
    public final void g() {
        Iterator<a_2.c_2> iterator = new HashSet<>(this.session.castListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().g();
        }
    }
}
