/*
 * Sets a new password for the account in the intent, using the verification code passed along with
 * it. submit checks that the password is filled in, is at least six characters and was typed the
 * same twice. It then shows the loading state and posts the account, the code and the encrypted
 * password, with ResetPasswordCallback handling the answer. dismissLoading lets code outside this
 * class end that loading state.
 */
package com.obmetra.paradise.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.PasswordSecurityUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import app.analytics.events.RequestHelper;

/**
 * 找回密码最后一步：用收到的验证码设置新密码
 */
public class ResetPasswordActivity extends BaseActivity {

    public EditText passwordInput;
    public EditText confirmInput;
    public Button submitButton;
    public String account;
    public String code;

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_reset_password, null);
    }

    @Override
    public void initView(View contentView) {
        account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
        passwordInput = (EditText) findViewById(R.id.et_reset_pwd);
        confirmInput = (EditText) findViewById(R.id.et_reset_pwd_again);
        submitButton = (Button) findViewById(R.id.bt_reset_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(true, true, false, true, false, false);
        titleBar.setTitle("重置密码");
    }

    /** The reset request is over (ResetPasswordCallback). */
    public final void dismissLoading() {
        hideLoading();
    }

    public final void submit() {
        String password = EditTextHelper.getTrimmedText(passwordInput);
        String again = EditTextHelper.getTrimmedText(confirmInput);
        if (StringUtils.isNullOrEmpty(password)) {
            ToastHelper.show("请输入新密码");
            return;
        }
        // Length is counted after trimming, so surrounding spaces do not count toward the six.
        if (password.length() < 6) {
            ToastHelper.show("密码至少6位");
            return;
        }
        // Both entries are compared after trimming, so "abc123 " and "abc123" match.
        if (!password.equals(again)) {
            ToastHelper.show("两次输入的密码不一致");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        // A missing account or code is sent as an empty string, never as null.
        params.put("phone", StringUtils.nullToEmpty(account));
        params.put("code", StringUtils.nullToEmpty(code));
        // Only the encrypted form of the password leaves the device in this request.
        params.put("password", PasswordSecurityUtils.getEncryptedPassword(password));
        RequestHelper.buildRequest(new StringBuilder(), "Sm/user/resetPassword", OkHttpUtils.post(), params)
                .execute(new ResetPasswordCallback(this));
    }
}
