/*
 * Client-side proxy for the notification actions interface. Each getter builds its result from the
 * reply parcel and recycles that parcel before returning, so nothing can be read from it
 * afterwards.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.internal.cast.a_2;

import java.util.ArrayList;

public final class NotificationActionsProxy extends a_2 implements NotificationActionsApi {
    public NotificationActionsProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    @Override
    public final int[] getIds() throws RemoteException {
        Parcel parcel = V(O(), 4);
        int[] createIntArray = parcel.createIntArray();
        parcel.recycle();
        return createIntArray;
    }

    @Override
    public final ArrayList getActions() throws RemoteException {
        Parcel parcel = V(O(), 3);
        // The list is rebuilt through NotificationAction.CREATOR, so it holds NotificationAction
        // instances.
        ArrayList createTypedArrayList = parcel.createTypedArrayList(NotificationAction.CREATOR);
        parcel.recycle();
        return createTypedArrayList;
    }
}
