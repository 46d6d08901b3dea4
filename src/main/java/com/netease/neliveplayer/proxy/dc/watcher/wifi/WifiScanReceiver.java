/*
 * Wraps a broadcast receiver that forwards Wi-Fi scan-result broadcasts to a callback, and keeps
 * the context it was given. The class never registers scanReceiver itself, so callers must
 * register and unregister it with that context.
 */
package com.netease.neliveplayer.proxy.dc.watcher.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public final class WifiScanReceiver {
    public Context context;
    ScanResultCallback callback;
    public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored, so the callback fires only for
            // scan-results-available broadcasts. A null callback turns the event into a no-op.
            if (intent == null || !WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                return;
            }
            if (null != callback) {
                callback.onScanResults();
            }
        }
    };

    public WifiScanReceiver(Context context, ScanResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public interface ScanResultCallback {
        void onScanResults();
    }
}
