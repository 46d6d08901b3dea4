/*
 * Implements SessionCallback over an IBinder. Each notification fills a parcel from O() and passes
 * it to h0 with its own fixed code, reading no reply. Booleans are written as 1 or 0, and objects
 * through l0_2.c.
 */
package cast.session.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l0_2;

public final class SessionCallbackProxy extends a_2 implements SessionCallback {
    public SessionCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public final void notifyConnectionResult(ConnectionResult result) throws RemoteException {
        Parcel parcel = O();
        l0_2.c(parcel, result);
        h0(parcel, 3);
    }

    public final void notifyStatusCode(int statusCode) throws RemoteException {
        Parcel parcel = O();
        parcel.writeInt(statusCode);
        h0(parcel, 5);
    }

    public final void notifyApplicationMetadata(ApplicationMetadata metadata, String s, String s2, boolean booleanInput) throws RemoteException {
        Parcel parcel = O();
        l0_2.c(parcel, metadata);
        // The two strings follow the metadata and precede the relaunch flag, matching the
        // interface's parameter order, and the receiver must read them in this order.
        parcel.writeString(s);
        parcel.writeString(s2);
        parcel.writeInt(booleanInput ? 1 : 0);
        h0(parcel, 4);
    }

    public final void notifyConnected() throws RemoteException {
        Parcel parcel = O();
        l0_2.c(parcel, null);
        h0(parcel, 1);
    }

    public final void notifyConnectionSuspended(int cause) throws RemoteException {
        Parcel parcel = O();
        parcel.writeInt(cause);
        h0(parcel, 2);
    }

    public final void notifyStandby(boolean standby) throws RemoteException {
        Parcel parcel = O();
        int ignored = l0_2.a;
        parcel.writeInt(standby ? 1 : 0);
        // A fixed 0 is written after the standby flag, so the parcel carries two ints.
        parcel.writeInt(0);
        h0(parcel, 6);
    }
}
