/*
 * Client-side proxy for the image picker binder; getPicker reads a strong binder from the reply
 * parcel and converts it with ObjectHandle.Stub.asInterface.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;

import wrapper.ObjectHandle;

public final class ImagePickerProxy extends a_2 implements ImagePicker {
    public ImagePickerProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    @Override
    public final ObjectHandle getPicker() throws RemoteException {
        // The 2 matches the case in ImagePickerStub.O that writes the picker handle.
        Parcel parcel = V(O(), 2);
        ObjectHandle picker = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled only after the binder has been read out of it.
        parcel.recycle();
        return picker;
    }
}
