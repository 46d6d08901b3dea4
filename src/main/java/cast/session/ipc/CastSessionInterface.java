/*
 * Remote cast session calls: set a launch state, get a wrapped view, read the session version and
 * state, query the ready, connecting and muted flags, and request start or stop with an int
 * argument.
 */
package cast.session.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import remote.WrappedObject;

public interface CastSessionInterface extends IInterface {
    void setLaunchState(int launchState) throws RemoteException;

    WrappedObject getWrappedView() throws RemoteException;

    int getSessionVersion() throws RemoteException;

    int getState() throws RemoteException;

    boolean isReady() throws RemoteException;

    void requestStart(int value) throws RemoteException;

    void requestStop(int value) throws RemoteException;

    boolean isConnecting() throws RemoteException;

    boolean isMuted() throws RemoteException;
}
