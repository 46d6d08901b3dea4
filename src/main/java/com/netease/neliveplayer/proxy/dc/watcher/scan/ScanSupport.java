/*
 * Reports scanning as always supported and defines start/stop scan callbacks.
 */
package com.netease.neliveplayer.proxy.dc.watcher.scan;

public final class ScanSupport {

    public static boolean isSupported() {
        return true;
    }

    public interface ScanCallback {
        void onScanStart();

        void onScanStop();
    }

}
