/*
 * Settings menu screen: four rows each open their own screen, and the logout button asks for
 * confirmation before posting the logout request. initView finds the rows and the button,
 * beforeViewInit then makes this activity the click listener for all five, and onClick routes each
 * click by comparing the clicked view with the stored fields.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import app.analytics.events.RequestHelper;
import dialog.DialogUtils;

/**
 * 设置：账号安全、设置密码、消息设置、关于，退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row views are kept so onClick can tell by identity which one was tapped; they stay null
     * until initView runs.
     */
    public View secureRow;
    public View passwordRow;
    public View messageRow;
    public View aboutRow;
    public Button logoutButton;

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_setting, null);
    }

    @Override
    public void initView(View contentView) {
        secureRow = findViewById(R.id.rl_setting_secure);
        passwordRow = findViewById(R.id.rl_setting_pwd);
        messageRow = findViewById(R.id.rl_setting_message);
        aboutRow = findViewById(R.id.rl_setting_about);
        logoutButton = (Button) findViewById(R.id.bt_setting_logout);
    }

    /**
     * initView has to run first, otherwise these fields are still null and registering the
     * listeners throws.
     */
    @Override
    public final void beforeViewInit() {
        secureRow.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
        messageRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(true, true, false, true, false, false);
        titleBar.setTitle("设置");
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so a click from any view not held in these fields falls
        // through and does nothing.
        if (v == secureRow) {
            startActivity(new Intent(this, AccountSecureActivity.class));
        } else if (v == passwordRow) {
            startActivity(new Intent(this, SettingPwdActivity.class));
        } else if (v == messageRow) {
            startActivity(new Intent(this, MessageSettingActivity.class));
        } else if (v == aboutRow) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (v == logoutButton) {
            // Only the sure button leads to logout; the cancel handler is empty, so declining
            // leaves the session as it is.
            DialogUtils.showCancelSureDialog(this, "确定退出登录吗？", "退出", new DialogUtils.ConfirmListener() {
                @Override
                public void cancelListener() {
                }

                @Override
                public void sureListener() {
                    logout();
                }
            });
        }
    }

    /** The server ends the session; LogoutCallback clears the local one and opens login. */
    public final void logout() {
        // Posted to the relative path with no parameter map, unlike the password calls in this
        // package that pass one.
        RequestHelper.buildRequest(new StringBuilder(), "Sm/user/logout", OkHttpUtils.post())
                .execute(new LogoutCallback(this));
    }
}
