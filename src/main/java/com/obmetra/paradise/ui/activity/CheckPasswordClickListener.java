/*
 * Click handler for the check-password button. It reads the trimmed text from the password field;
 * if the text is non-empty, it hides the keyboard and posts the text, run through
 * PasswordSecurityUtils.getEncryptedPassword, as the "password" field to Sm/user/checkpd. The
 * reply goes to CheckPasswordCallback, which gets the untransformed trimmed text so it can
 * transform it again for the update screen.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalnonix.utils.PasswordSecurityUtils;
import app.analytics.events.RequestHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import app.config.ApiUrls;

public final class CheckPasswordClickListener implements View.OnClickListener {
    public final AccountSecureActivity activity;
    public final EditText passwordField;

    public CheckPasswordClickListener(AccountSecureActivity activity, EditText password) {
        this.activity = activity;
        this.passwordField = password;
    }

    @Override
    public final void onClick(View v) {
        EditText password = this.passwordField;
        String text = EditTextHelper.getTrimmedText(password);
        // Empty or whitespace-only input is ignored with no request and no message.
        if (!TextUtils.isEmpty(text)) {
            AccountSecureActivity activity = this.activity;
            activity.hideKeyboard(password);
            Map<String, String> params = new HashMap();
            params.put("password", "" + PasswordSecurityUtils.getEncryptedPassword(text));
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            String baseUrl = ApiUrls.baseUrl;
            RequestHelper.buildRequest(new StringBuilder(), "Sm/user/checkpd", postFormBuilder, params)
                    .execute(new CheckPasswordCallback(activity, text));
        }
    }
}
