/*
 * Binder interface that fetches notification actions as a list, plus an integer id array.
 */
package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface NotificationActionsApi extends IInterface {
    ArrayList getActions() throws RemoteException;

    int[] getIds() throws RemoteException;
}
