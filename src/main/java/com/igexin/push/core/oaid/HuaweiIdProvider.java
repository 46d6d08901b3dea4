/*
 * Requests the OAID by binding to a system service through a fixed intent action and package. The
 * answer arrives asynchronously in HuaweiServiceConnection, which reads the listener and context
 * back through the static accessors.
 */
package com.igexin.push.core.oaid;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * 华为获取oaid
 */
public class HuaweiIdProvider implements OaidProvider {

    private Context context;

    private OaidListener listener;

    private ServiceConnection connection = new HuaweiServiceConnection(this);

    public static OaidListener getListener(HuaweiIdProvider provider) {
        return provider.listener;
    }

    public static Context getContext(HuaweiIdProvider provider) {
        return provider.context;
    }

    @Override
    public void requestOaid(Context context, OaidListener listener) {
        this.listener = listener;
        // The application context is kept from the first call only, and later calls reuse it
        // rather than the context passed in.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }

        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

    }
}
