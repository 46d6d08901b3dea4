/*
 * Remote discovery manager with one call that returns a wrapped context object.
 */
package cast.session.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import remote.WrappedObject;

public interface DiscoveryManager extends IInterface {
    WrappedObject getWrappedContext() throws RemoteException;
}
