/*
 * Handles the binding started by HuaweiIdProvider. On connect it queries the OAID through
 * OpenDeviceIdClient, hands the value to the provider's listener and unbinds.
 */
package com.igexin.push.core.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.igexin.assist.sdk.ExceptionFormatter;

class HuaweiServiceConnection implements ServiceConnection {

    final HuaweiIdProvider provider;

    public HuaweiServiceConnection(HuaweiIdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            OpenDeviceIdClient mgr = new OpenDeviceIdClient(service);
            // The listener is read at connect time, so a newer requestOaid call replaces the one
            // that gets this result.
            if (HuaweiIdProvider.getListener(provider) != null) {
                HuaweiIdProvider.getListener(provider).onOaidReceived(mgr.queryOaid());
            }

            // 获取完成后unbind
            HuaweiIdProvider.getContext(provider).unbindService(this);

        } catch (Throwable e) {
            // Any failure, including a RemoteException from the query, is only logged, and the
            // unbind after it does not run.
            com.igexin.base.util.log.Logger.log(ExceptionFormatter.format(e, new StringBuilder("HuaweiCollector|err = ")));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
