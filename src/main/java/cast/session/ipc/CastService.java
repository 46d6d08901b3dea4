/*
 * Remote form of service lifecycle calls (bind, create, destroy and start command), each able to
 * throw RemoteException; onBind may return null.
 */
package cast.session.ipc;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface CastService extends IInterface {
    @Nullable
    IBinder onBind(Intent intent) throws RemoteException;

    void onCreate() throws RemoteException;

    void onDestroy() throws RemoteException;

    int onStartCommand(int flags, int startId, Intent intent) throws RemoteException;
}
