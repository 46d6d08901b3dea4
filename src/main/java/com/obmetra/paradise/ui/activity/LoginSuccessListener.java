/*
 * When login reports back, opens MainActivity, hides the loading indicator held by the holder's
 * outer object and finishes the login screen. The result arguments are not looked at.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

/**
 * 登录成功监听器
 */
public final class LoginSuccessListener implements SimpleCallback<String> {

    public final LoginActivity.Holder holder;

    public LoginSuccessListener(LoginActivity.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int what, @Nullable String s, int i) {
        Intent i2 = new Intent(holder.activity, MainActivity.class);
        LoginActivity activity = holder.activity;
        activity.startActivity(i2);
        holder.outer.hideLoading();
        // The finish is skipped when the holder has no activity.
        if (activity !=null) {
            activity.finish();
        }
    }
}
