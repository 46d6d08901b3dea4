/*
 * Implements DiscoveryManager over an IBinder. getWrappedContext takes the parcel V returns for
 * code 5, reads a strong binder, converts it with WrappedObject.Stub.asInterface and recycles the
 * parcel.
 */
package cast.session.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;

import remote.WrappedObject;

public final class DiscoveryManagerProxy extends a_2 implements DiscoveryManager {
    public DiscoveryManagerProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public final WrappedObject getWrappedContext() throws RemoteException {
        Parcel parcel = V(O(), 5);
        WrappedObject interfaceObject = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return interfaceObject;
    }
}
