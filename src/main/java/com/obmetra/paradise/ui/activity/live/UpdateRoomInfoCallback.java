/*
 * Reports a failed room-info update as a toast, adding the numeric code when onFailed supplies
 * one. Success does nothing, and the stored activity is not read here.
 */
package com.obmetra.paradise.ui.activity.live;

import com.google.android.gms.common.internal.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;

public final class UpdateRoomInfoCallback implements RequestCallback {
    public final LivingActivity activity;

    public UpdateRoomInfoCallback(LivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
    }

    @Override
    public void onFailed(int i) {
        ToastHelper.show("更新直播间信息失败（" + i + "）");

    }

    @Override
    public void onException(Throwable throwable) {
        ToastHelper.show("更新直播间信息失败");
        // Only a non-null throwable gets its stack trace printed; the toast is shown either way.
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
