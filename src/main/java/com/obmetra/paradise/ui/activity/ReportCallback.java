/*
 * Shows the outcome of a report request. A true ResultBean shows a report-succeeded toast;
 * otherwise the reply goes to ReplyToastHelper.showMessage. Network errors are ignored. getP() is
 * cast and read directly, so the reply must carry a payload.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ReportCallback extends Callback<BaseModel<ResultBean>> {
    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> o) {
        BaseModel response = (BaseModel) o;
        if (((ResultBean) response.getP()).isResult()) {
            com.google.android.gms.common.internal.ToastHelper.show("举报成功");
        } else {
            androidx.recyclerview.widget.ReplyToastHelper.showMessage(response, new StringBuilder(""));
        }
    }

    public ReportCallback() {
    }
}
