/*
 * Implements CastService over an IBinder. onCreate and onDestroy pass an empty parcel to h0 with
 * codes 1 and 4. onBind and onStartCommand write the intent first, then read a strong binder or an
 * int back from the parcel V returns.
 */
package cast.session.ipc;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l0_2;

public final class ServiceProxy extends a_2 implements CastService {
    public ServiceProxy(IBinder iBinder, String string) {
        super(iBinder, string);
    }

    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel parcel1 = O();
        l0_2.c(parcel1, intent);
        Parcel parcel2 = V(parcel1, 3);
        IBinder strongBinder = parcel2.readStrongBinder();
        parcel2.recycle();
        return strongBinder;
    }

    public final void onDestroy() throws RemoteException {
        h0(O(), 4);
    }

    public final void onCreate() throws RemoteException {
        h0(O(), 1);
    }

    public final int onStartCommand(int i, int startId, Intent intent) throws RemoteException {
        Parcel parcel1 = O();
        l0_2.c(parcel1, intent);
        // The intent goes first, then flags and startId, so the receiving side must read them in
        // that same order.
        parcel1.writeInt(i);
        parcel1.writeInt(startId);
        Parcel reply = V(parcel1, 2);
        int value = reply.readInt();
        reply.recycle();
        return value;
    }
}
