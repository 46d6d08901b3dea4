/*
 * Implements SessionManagerInterface over an IBinder. Callbacks are written with l0_2.d and passed
 * to h0, with code 3 to add and code 2 to remove. The two getters read a strong binder from the
 * parcel V returns for codes 7 and 1 and convert it with WrappedObject.Stub.asInterface.
 */
package cast.session.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l0_2;

import remote.WrappedObject;

public final class SessionManagerProxy extends a_2 implements SessionManagerInterface {
    public SessionManagerProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public final void addCallback(ConfigCheckCallback callback) throws RemoteException {
        Parcel parcel = O();
        l0_2.d(parcel, callback);
        h0(parcel, 3);
    }

    public final void removeCallback(ConfigCheckCallback callback) throws RemoteException {
        Parcel parcel = O();
        l0_2.d(parcel, callback);
        h0(parcel, 2);
    }

    public final WrappedObject getWrappedUi() throws RemoteException {
        Parcel parcel = V(O(), 7);
        WrappedObject wrappedUi = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrappedUi;
    }

    public final WrappedObject getWrappedSession() throws RemoteException {
        Parcel parcel = V(O(), 1);
        WrappedObject wrappedSession = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrappedSession;
    }

    public final void setMuted(boolean muted) throws RemoteException {
        Parcel parcel = O();
        int ignored = l0_2.a;
        // setMuted writes a fixed 1 before the flag, and the flag itself is encoded as 1 for true
        // and 0 for false.
        parcel.writeInt(1);
        parcel.writeInt(muted ? 1 : 0);
        h0(parcel, 6);
    }
}
