/*
 * Clears Glide's disk cache at most once. SP_CLEAR_CACHE defaults to true and is set to false
 * before clearing, so later runs return early.
 */
package com.obmetra.paradise.app;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.SpUtils;

public final class CacheClearTask implements Runnable {

    public final MyApp app;

    public CacheClearTask(MyApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        final SpUtils sp = SpUtils.newInstance(MyApp.appInstance, "SP_SERVICE_API");
        if (!sp.getBoolean("SP_CLEAR_CACHE", true)) return;
        SpUtils.newInstance(app, "SP_SERVICE_API").putBoolean("SP_CLEAR_CACHE", false);
        // Glide requires clearDiskCache to run off the main thread.
        Glide.get(app.getApplicationContext()).clearDiskCache();
    }
}
