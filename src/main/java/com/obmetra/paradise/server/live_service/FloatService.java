/*
 * Ties the floating live window to this service's lifetime: creating the service shows the window
 * and destroying it hides it, and binding is not supported because onBind returns null.
 */
package com.obmetra.paradise.server.live_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.obmetra.paradise.app.MyApp;

public class FloatService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FloatWindowManager.getInstance().show(MyApp.instance);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatWindowManager.getInstance().hide(MyApp.instance);
    }
}
