/*
 * Handles the server reply to a contact submission started by ContactUploadListener. On code 200
 * with a true result it toasts success and finishes that listener's ContactEditActivity; on a
 * false result it toasts a retry message.
 */
package com.obmetra.paradise.ui.activity;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ContactSubmitCallback extends Callback<BaseModel<ResultBean>> {
    public final ContactUploadListener owner;

    public ContactSubmitCallback(ContactUploadListener owner){

        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {

        if (null != e) {
            ToastHelper.show("提交失败");
        }
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel<ResultBean> resultBean = (BaseModel<ResultBean>) response;
        // A code other than 200 shows no toast and leaves the screen open.
        if (resultBean.getC() == 200) {

            if (resultBean.getP().isResult()) {
                ToastHelper.show("提交成功");
                owner.activity.finish();
            }else {
                ToastHelper.show("提交失败请重试");
            }
        }

    }
}
