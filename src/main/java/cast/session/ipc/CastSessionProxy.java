/*
 * Implements CastSessionInterface over an IBinder, with one fixed integer code per method. Setters
 * and requests fill a parcel from O() and pass it to h0 without reading a reply. Getters read one
 * int or strong binder from the parcel V returns and then recycle it. Boolean results treat any
 * nonzero int as true.
 */
package cast.session.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l0_2;

import remote.WrappedObject;

public final class CastSessionProxy extends a_2 implements CastSessionInterface {
    public CastSessionProxy(IBinder iBinder, String string) {
        super(iBinder, string);
    }

    public final void setLaunchState(int state) throws RemoteException {
        Parcel parcel = O();
        parcel.writeInt(state);
        h0(parcel, 13);
    }

    public final WrappedObject getWrappedView() throws RemoteException {
        Parcel parcel = V(O(), 1);
        WrappedObject interfaceObj = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return interfaceObj;
    }

    public final int getSessionVersion() throws RemoteException {
        // getSessionVersion and getState each read one int from the parcel V returns for codes 17
        // and 18, recycle it, and pass the value through unchanged.
        Parcel parcel = V(O(), 17);
        int version = parcel.readInt();
        parcel.recycle();
        return version;
    }

    public final int getState() throws RemoteException {
        Parcel parcel = V(O(), 18);
        int state = parcel.readInt();
        parcel.recycle();
        return state;
    }

    public final boolean isReady() throws RemoteException {
        Parcel parcel = V(O(), 6);
        int ignored = l0_2.a;
        // Any nonzero int reads as true, so 0 is the only value that yields false.
        boolean ready = parcel.readInt() != 0;
        parcel.recycle();
        return ready;
    }

    public final void requestStart(int state) throws RemoteException {
        Parcel parcel = O();
        parcel.writeInt(2151);
        h0(parcel, 12);
    }

    public final void requestStop(int state) throws RemoteException {
        Parcel parcel = O();
        parcel.writeInt(2153);
        h0(parcel, 15);
    }

    public final boolean isConnecting() throws RemoteException {
        Parcel parcel = V(O(), 9);
        int ignored = l0_2.a;
        boolean value = parcel.readInt() != 0;
        parcel.recycle();
        return value;
    }

    public final boolean isMuted() throws RemoteException {
        Parcel parcel = V(O(), 5);
        int ignored = l0_2.a;
        boolean value = parcel.readInt() != 0;
        parcel.recycle();
        return value;
    }
}
