/*
 * Remote session callback with one notification per event: connected, suspended with a cause, a
 * connection result, a status code, application metadata (with a nullable playback URL, a session
 * id and a relaunch flag), and standby.
 */
package cast.session.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface SessionCallback extends IInterface {
    void notifyConnected() throws RemoteException;

    void notifyConnectionSuspended(int cause) throws RemoteException;

    void notifyConnectionResult(ConnectionResult result) throws RemoteException;

    void notifyStatusCode(int status) throws RemoteException;

    void notifyApplicationMetadata(ApplicationMetadata appMetadata, @Nullable String playbackUrl,
                                   String sessionId, boolean relaunched) throws RemoteException;

    void notifyStandby(boolean standby) throws RemoteException;
}
