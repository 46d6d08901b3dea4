/*
 * Handles the reply to a password change. Loading is dismissed on every path, a server message is
 * shown as is, and a successful result sends the user back to login.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class ResetPasswordCallback extends Callback<BaseModel<ResultBean>> {

    public final ResetPasswordActivity resetPasswordActivity;

    public ResetPasswordCallback(ResetPasswordActivity resetPasswordActivity) {
        this.resetPasswordActivity = resetPasswordActivity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception exception) {
        resetPasswordActivity.dismissLoading();
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel responseBean = (BaseModel) response;
        resetPasswordActivity.dismissLoading();
        if (!TextUtils.isEmpty(responseBean.getM())) {
            ToastHelper.show(responseBean.getM() + "");
        } else {
            // With no message, the payload is read as a ResultBean whatever the code. A false
            // result gives a retry toast and keeps the page open.
            if (((ResultBean) responseBean.getP()).isResult()) {
                ToastHelper.show("修改密码成功,请重新登录");
                // The login screen is started before this page finishes.
                resetPasswordActivity.startActivity(new Intent(resetPasswordActivity, LoginActivity.class));
                resetPasswordActivity.finish();
            } else {
                ToastHelper.show("修改密码失败请重试");
            }

        }

    }
}
