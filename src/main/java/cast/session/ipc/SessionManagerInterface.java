/*
 * Remote session manager calls: add or remove a ConfigCheckCallback (removal accepts null), fetch
 * wrapped UI and session objects, and set a muted flag.
 */
package cast.session.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import remote.WrappedObject;

public interface SessionManagerInterface extends IInterface {
    void addCallback(ConfigCheckCallback callback) throws RemoteException;

    void removeCallback(@Nullable ConfigCheckCallback callback) throws RemoteException;

    WrappedObject getWrappedUi() throws RemoteException;

    WrappedObject getWrappedSession() throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;
}
