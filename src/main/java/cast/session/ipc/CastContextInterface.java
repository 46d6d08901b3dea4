/*
 * Declares the remote cast context calls: fetching the discovery and session managers, registering
 * a d_2 callback, reading a version number, and reset. Every call may throw RemoteException.
 */
package cast.session.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.d_2;

public interface CastContextInterface extends IInterface {
    DiscoveryManager getDiscoveryManager() throws RemoteException;

    void registerCallbacks(d_2 callback) throws RemoteException;

    int getVersion() throws RemoteException;

    SessionManagerInterface getSessionManager() throws RemoteException;

    void reset() throws RemoteException;
}
