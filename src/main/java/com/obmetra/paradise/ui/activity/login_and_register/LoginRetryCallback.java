/*
 * Handles each app-init result in the login flow. A resultCode of 0 opens MainActivity. Any other
 * code runs ServerApi.appInit again with a callback whose count is one higher, until the count
 * passes maxSelectCount; after that a restart toast is shown.
 */
package com.obmetra.paradise.ui.activity.login_and_register;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.MainActivity;

/**
 * 重试登录部分流程逻辑回调
 */
public final class LoginRetryCallback implements SimpleCallback {

    public final PrefectInfoNewActivity activity;

    public final int retryCount;

    public LoginRetryCallback(PrefectInfoNewActivity activity, int retryCount) {
        this.activity = activity;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(int requestCode, @Nullable Object data, int resultCode) {
        String msg = (String) data;
        if (resultCode == 0) {
            Intent intent = new Intent(activity, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task, so the login screens are
            // dropped from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Counts start at 2, so with maxSelectCount 3 appInit runs with counts 2, 3 and 4,
            // which is three calls, before the toast appears.
            if (retryCount <= activity.maxSelectCount) {
                ServerApi.appInit(new LoginRetryCallback(activity, retryCount + 1));
            } else {
                // 兜个底
                ToastHelper.show("出错了，请重启应用直接登录");
            }
        }
    }
}
