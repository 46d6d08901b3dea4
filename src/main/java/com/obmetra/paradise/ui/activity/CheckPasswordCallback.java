/*
 * Receives the server's verdict on the current password typed in the account security screen. On a
 * 200 reply whose ResultBean is true, it closes the password popup and opens
 * UpdatePasswordActivity. The password, run through PasswordSecurityUtils.getEncryptedPassword,
 * goes along as the "old_pwd" extra. A false result shows the server message as a toast; other
 * codes and errors do nothing.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

class CheckPasswordCallback extends Callback<BaseModel<ResultBean>> {
    public final AccountSecureActivity activity;
    /**
     * Trimmed text as typed. It is transformed only when put into the intent for the next screen.
     */
    public final String password;

    public CheckPasswordCallback(AccountSecureActivity activity, String password) {
        super();
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> o) {
        BaseModel response = (BaseModel) o;
        int code = response.getC();
        String baseUrl = ApiUrls.baseUrl;
        if (code == 200) {
            if (((ResultBean) response.getP()).isResult()) {
                AccountSecureActivity activity = this.activity;
                // Dismissed before the next screen starts, so the popup is no longer showing when
                // the user returns to this activity.
                activity.updatePwdPopup.dismiss();
                Intent intent = new Intent(activity, UpdatePasswordActivity.class);
                intent.putExtra("old_pwd", PasswordSecurityUtils.getEncryptedPassword(this.password));
                activity.startActivity(intent);
            } else {
                com.google.android.gms.common.internal.ToastHelper.show(response.getM());
            }
        }
    }
}
