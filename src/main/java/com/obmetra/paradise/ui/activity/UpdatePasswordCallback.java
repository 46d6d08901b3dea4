/*
 * Handles the result of a password change. When the code is 200 and the result flag is true, it
 * shows a success toast and closes the screen. A false flag or a different code is handed to
 * ReplyToastHelper.showMessage with the model and an empty StringBuilder. Transport errors do
 * nothing.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/** 修改密码结果回调 */
class UpdatePasswordCallback extends Callback<BaseModel<ResultBean>> {

    public final UpdatePasswordActivity activity;

    public UpdatePasswordCallback(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {}

    @Override
    public final void onResponse(BaseModel<ResultBean> model) {
        // Success needs both checks: the status code and the result flag in the payload.
        if (model.getC() == 200) {
            if (((ResultBean) model.getP()).isResult()) {
                com.google.android.gms.common.internal.ToastHelper.show("修改密码成功");
                activity.finish();
            } else {
                androidx.recyclerview.widget.ReplyToastHelper.showMessage(model, new StringBuilder(""));
            }
        } else {
            androidx.recyclerview.widget.ReplyToastHelper.showMessage(model, new StringBuilder(""));
        }
    }
}
