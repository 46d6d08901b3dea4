/*
 * Logs the current user out whenever its result is delivered, ignoring code, data and resultCode
 * alike; the logout broadcast receiver hands it to a live stop request, so the logout waits on
 * that callback.
 */
package com.obmetra.paradise.server.broadcast;

import android.content.Context;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.login_and_logout_control.LoginAndLogoutControl;

public final class LogoutCallback implements SimpleCallback {
    public final Context context;

    public LogoutCallback(Context context) {
        this.context = context;

    }

    @Override
    public final void onResult(int code, @Nullable Object data, int resultCode) {
        LoginAndLogoutControl.LogoutUser(this.context);

    }
}
