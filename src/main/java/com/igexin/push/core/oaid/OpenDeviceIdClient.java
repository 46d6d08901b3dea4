/*
 * Makes a raw binder call to the bound OAID service, with no generated stub, and reads back one
 * string.
 */
package com.igexin.push.core.oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OpenDeviceIdClient {
    private static final int TRANSACTION_getId = 1;

    private IBinder binder;

    public OpenDeviceIdClient(IBinder binder) {
        this.binder = binder;
    }

    // 通过华为服务获取oaid
    public String queryOaid() throws RemoteException {
        String result;
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // Transaction code 1 with flags 0 is a blocking two-way call. readException rethrows
            // any remote error before the string is read.
            this.binder.transact(TRANSACTION_getId, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

}
