/*
 * Implements CastContextInterface over an IBinder. Each method fills a parcel from O(), hands it
 * to V or h0 with a fixed integer code, and reads any result from the parcel V returns. The
 * manager getters turn the returned binder into a typed interface: they use the local object when
 * queryLocalInterface finds one of the expected type, and otherwise wrap the binder in a proxy.
 */
package cast.session.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l0_2;

public final class CastContextProxy extends a_2 implements CastContextInterface {
    public CastContextProxy(IBinder objBinder, String className) {
        super(objBinder, className);
    }

    public final DiscoveryManager getDiscoveryManager() throws RemoteException {
        Parcel parcel = V(O(), 6);
        IBinder binder = parcel.readStrongBinder();
        // Stays null when the reply holds no binder, so callers must handle a null manager.
        DiscoveryManager discoveryManager = null;
        if (binder != null) {
            IInterface interfaceObject = binder.queryLocalInterface("com.google.android.gms.cast.framework.IDiscoveryManager");
            discoveryManager = interfaceObject instanceof DiscoveryManager ?
                    (DiscoveryManager) interfaceObject :
                    new DiscoveryManagerProxy(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
        }
        // The parcel is recycled only after the binder has been read from it, since a recycled
        // parcel must not be read again.
        parcel.recycle();
        return discoveryManager;
    }

    public final int getVersion() throws RemoteException {
        Parcel parcel = V(O(), 13);
        int result = parcel.readInt();
        parcel.recycle();
        return result;
    }

    public final void registerCallbacks(com.google.android.gms.internal.cast.d_2 callbacks) throws RemoteException {
        Parcel parcel = O();
        // The callback is written with l0_2.d and the parcel goes to h0 with code 3. No reply is
        // read, so nothing is returned about whether registration took effect.
        l0_2.d(parcel, callbacks);
        h0(parcel, 3);
    }

    public final SessionManagerInterface getSessionManager() throws RemoteException {
        Parcel parcel = V(O(), 5);
        IBinder binder = parcel.readStrongBinder();
        SessionManagerInterface sessionManager = null;
        if (binder != null) {
            IInterface interfaceObject = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManager");
            sessionManager = interfaceObject instanceof SessionManagerInterface ?
                    (SessionManagerInterface) interfaceObject :
                    new SessionManagerProxy(binder, "com.google.android.gms.cast.framework.ISessionManager");
        }
        parcel.recycle();
        return sessionManager;
    }

    public final void reset() throws RemoteException {
        Parcel parcel = O();
        int ignored = l0_2.a;
        parcel.writeInt(0);
        h0(parcel, 14);
    }
}
