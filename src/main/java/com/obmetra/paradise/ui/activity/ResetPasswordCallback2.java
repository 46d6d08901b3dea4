/*
 * Handles the reply to setting a new pay password on ResetPayPasswordActivity. It hides the
 * loading indicator, then shows a toast for success or for a false result. When the code is not
 * 200, the toast shows the server's message instead.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;

class ResetPasswordCallback2 extends Callback {
    public final ResetPayPasswordActivity activity;

    public ResetPasswordCallback2(ResetPayPasswordActivity resetPayPasswordActivity) {
        this.activity = resetPayPasswordActivity;
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onError(okhttp3.Call call, Exception exc) {
        // Loading is hidden only when an exception is passed. A null exception leaves it showing.
        if (exc != null) {
            this.activity.hideLoading();
        }
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onResponse(Object obj) {
        BaseModel baseModel = (BaseModel) obj;
        this.activity.hideLoading();
        int i = baseModel.getC();
        String str = ApiUrls.apiHost;
        if (i == 200) {
            // At code 200 the payload is cast to ResultBean and read directly.
            if (((ResultBean) baseModel.getP()).isResult()) {
                com.google.android.gms.common.internal.ToastHelper.show("新密码已设置");
            } else {
                com.google.android.gms.common.internal.ToastHelper.show("失败，请重试");
            }
        } else {
            com.google.android.gms.common.internal.ToastHelper.show(baseModel.getM());
        }
    }
}
