/*
 * On click, opens the URL from the config's c_s_u field in an external viewer, using the login
 * screen held by the ClickHolder. If no installed app can handle the view intent, it logs the URL
 * and shows a toast instead of starting anything.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.system.ConfigBean;

public final class OpenUrlClickListener implements android.view.View.OnClickListener {
    public final LoginActivity.ClickHolder holder;
    public final ConfigBean config;

    public OpenUrlClickListener(LoginActivity.ClickHolder holder, ConfigBean config) {
        this.holder = holder;
        this.config = config;
    }

    @Override
    public void onClick(View view) {

        String url = StringUtils.nullToEmpty(config.getC_s_u());
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // 检查是否有 Activity 能处理该 Intent
        if (intent.resolveActivity(holder.outer.getPackageManager()) != null) {
            holder.outer.startActivity(intent);
        } else {
            // 如果没有，记录日志或提示用户
            Log.e("LoginActivity", "No activity found to handle ACTION_VIEW for URL: " + url);
            ToastHelper.show("无法打开链接，没有找到合适的应用");
        }
    }
}
