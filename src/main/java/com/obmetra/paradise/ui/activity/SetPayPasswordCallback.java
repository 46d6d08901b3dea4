/*
 * Handles the reply to setting a pay password from SetPayPasswordActivity. On success it toasts
 * and finishes the screen; request errors are ignored.
 */
package com.obmetra.paradise.ui.activity;

import androidx.recyclerview.widget.ReplyToastHelper;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * 设置支付密码回调接口
 */
class SetPayPasswordCallback extends Callback {

    public final SetPayPasswordActivity activity;

    public SetPayPasswordCallback(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        // On code 200, getP() is read without a null check, so such a reply must carry a payload.
        BaseModel<ResultBean> resultBean = (BaseModel<ResultBean>) response;
        // A response counts as success only with code 200 and a true result flag; both failure
        // paths report through ReplyToastHelper.showMessage.
        if (resultBean.getC() == 200) {
            if (resultBean.getP().isResult()) {
                ToastHelper.show("密码设置成功");
                activity.finish();
            } else {
                // Both failure branches make the same call, so a rejected setting and a non-200
                // code look the same to the user.
                ReplyToastHelper.showMessage(resultBean, new StringBuilder(""));
            }
        } else {
            ReplyToastHelper.showMessage(resultBean, new StringBuilder(""));
        }

    }
}
