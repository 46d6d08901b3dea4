/*
 * Holds a shared instance carrying a fixed status string; getInstance creates it on the first call
 * when the field is still null.
 */
package com.obmetra.paradise.utils;

public final class   AdDownloadState  {

    public final String   status = "WAITING_DOWNLOAD_ADVERTISING";
    public static volatile    AdDownloadState instance;

    public    AdDownloadState() { }

    public static    AdDownloadState getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // object, and the second check inside the lock stops two racing threads from each creating
        // one.
        if (instance == null) {
            synchronized (    AdDownloadState.class) {
                if (instance == null) {
                    instance = new    AdDownloadState();
                }
            }
        }
        return    AdDownloadState.instance;
    }



}
