/*
 * Runnable that passes the splash data from a BaseModel to SplashActivity's handler as a
 * Parcelable under the key "data", skipping this when the activity's finished flag is set.
 */
package com.obmetra.paradise.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.zhy.http.okhttp.model.BaseModel;

public final class SplashDataRunnable implements Runnable {

    public final SplashAdCallback holder;
    public final BaseModel model;

    public SplashDataRunnable(SplashAdCallback holder, BaseModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void run() {
        SplashActivity activity = holder.activity;
        if (!activity.finished) {
            // obtainMessage() leaves what at 0, so the handler tells this message apart by its
            // Bundle. model.getP() must be Parcelable or the cast throws.
            Message message = activity.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", (Parcelable) model.getP());
            message.setData(bundle);
            activity.handler.sendMessage(message);
        }
    }
}
