/*
 * Password change screen reached after the old password was checked elsewhere, which passes it in
 * as "old_pwd". submit checks the two new entries on the device, then posts the old value as
 * received together with the encrypted new one. UpdatePasswordCallback handles the reply.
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
 * 修改密码：旧密码已在账号安全页校验过(old_pwd)，这里填两次新密码
 */
public class UpdatePasswordActivity extends BaseActivity {

    public EditText passwordInput;
    public EditText confirmInput;
    public Button submitButton;
    /** the checked old password, already in its encrypted form */
    public String oldPassword;

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_update_password, null);
    }

    @Override
    public void initView(View contentView) {
        // Read once when the views are set up; a missing extra leaves it null.
        oldPassword = getIntent().getStringExtra("old_pwd");
        passwordInput = (EditText) findViewById(R.id.et_update_new_pwd);
        confirmInput = (EditText) findViewById(R.id.et_update_new_pwd_again);
        submitButton = (Button) findViewById(R.id.bt_update_submit);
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
        titleBar.setTitle("修改密码");
    }

    public final void submit() {
        String password = EditTextHelper.getTrimmedText(passwordInput);
        String again = EditTextHelper.getTrimmedText(confirmInput);
        // The checks run in the order empty, too short, mismatch, and the first failure stops with
        // its own toast.
        if (StringUtils.isNullOrEmpty(password)) {
            ToastHelper.show("请输入新密码");
            return;
        }
        // "abc12" fails here, while "abc123" goes on to the match check.
        if (password.length() < 6) {
            ToastHelper.show("密码至少6位");
            return;
        }
        // Both entries are compared after trimming, so surrounding spaces do not cause a mismatch.
        if (!password.equals(again)) {
            ToastHelper.show("两次输入的密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A missing old password is sent as an empty value instead of a null.
        params.put("old_pwd", StringUtils.nullToEmpty(oldPassword));
        // Only the new password is encrypted here; the old one is passed on unchanged.
        params.put("new_pwd", PasswordSecurityUtils.getEncryptedPassword(password));
        RequestHelper.buildRequest(new StringBuilder(), "Sm/user/updatePassword", OkHttpUtils.post(), params)
                .execute(new UpdatePasswordCallback(this));
    }
}
