/*
 * Receives connection events through the overridden k1_2 methods and forwards them to the
 * session's sessionCallback. Method a reports a connection and c reports a suspension with its
 * cause, while b and d each wrap their int cause in a ConnectionResult. Each forward is skipped
 * when sessionCallback is null. A RemoteException is logged under the matching callback name
 * rather than thrown.
 */
package cast.session.ipc;

import android.os.RemoteException;

import app.cast.media.RemoteMediaClient;
import com.google.android.gms.cast.k1_2;
import com.google.android.gms.common.ConnectionResult;

public final class ConnectionCallbackStub extends k1_2 {
    public final CastSession session;

    public ConnectionCallbackStub(CastSession session) {
        this.session = session;
    }

    @Override
    public final void a() {
        // The media client, when present, is updated before sessionCallback.notifyConnected inside
        // the same try. A RemoteException from either call ends the block and is logged as
        // onConnected.
        if (this.session.sessionCallback != null) {
            try {
                RemoteMediaClient remoteClient = this.session.remoteMediaClient;
                if (remoteClient != null) {
                    remoteClient.handleConnected();
                }
                this.session.sessionCallback.notifyConnected();
            } catch (RemoteException exception) {
                CastSession.LOGGER.log(exception, "Unable to call %s on %s.", new Object[] {"onConnected", SessionCallback.class.getSimpleName() });
            }
        }
    }

    @Override
    public final void c(final int cause) {
        // The callback is read into a local once, so the null check and the call use the same
        // reference even if sessionCallback changes meanwhile.
        SessionCallback callback = this.session.sessionCallback;
        if (callback != null) {
            try {
                callback.notifyConnectionSuspended(cause);
            } catch (RemoteException exception) {
                CastSession.LOGGER.log(exception, "Unable to call %s on %s.", new Object[] {"onConnectionSuspended", SessionCallback.class.getSimpleName() });
            }
        }

    }

    @Override
    public final void d(final int cause) {
        SessionCallback callback = this.session.sessionCallback;
        if (callback != null) {
            try {
                callback.notifyConnectionResult(new ConnectionResult(cause));
            } catch (RemoteException exception) {
                CastSession.LOGGER.log(exception, "Unable to call %s on %s.", new Object[] {"onDisconnected", SessionCallback.class.getSimpleName() });
            }
        }

    }

    @Override
    public final void b(final int cause) {
        SessionCallback callback = this.session.sessionCallback;
        if (callback != null) {
            try {
                callback.notifyConnectionResult(new ConnectionResult(cause));
            } catch (RemoteException exception) {
                CastSession.LOGGER.log(exception, "Unable to call %s on %s.", new Object[] {"onConnectionFailed", SessionCallback.class.getSimpleName() });
            }
        }

    }
}
