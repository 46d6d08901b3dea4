/*
 * Binder interface with one call that returns an ObjectHandle for the picker.
 */
package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectHandle;

public interface ImagePicker extends IInterface {
    ObjectHandle getPicker() throws RemoteException;
}
