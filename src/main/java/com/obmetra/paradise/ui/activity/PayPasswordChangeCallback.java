/*
 * Handles the reply to a pay-password change from SetPayPasswordActivity. Request errors are
 * ignored and leave the screen open.
 */
package com.obmetra.paradise.ui.activity;

import androidx.recyclerview.widget.ReplyToastHelper;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * 修改支付密码回调接口
 */
class PayPasswordChangeCallback extends Callback {

    public final SetPayPasswordActivity activity;

    public PayPasswordChangeCallback(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        // The raw Object response is cast to BaseModel, so a reply of any other type fails here
        // with a ClassCastException.
        BaseModel<ResultBean> resultBean = (BaseModel<ResultBean>) response;
        // Password change succeeds only with code 200 and a true result flag; both failures go to
        // ReplyToastHelper.showMessage.
        if (resultBean.getC() == 200) {
            if (resultBean.getP().isResult()) {
                ToastHelper.show("密码修改成功");
                // The screen finishes only on success, so after a failure the user stays on it.
                activity.finish();
            } else {
                ReplyToastHelper.showMessage(resultBean, new StringBuilder(""));
            }
        } else {
            ReplyToastHelper.showMessage(resultBean, new StringBuilder(""));
        }

    }
}
