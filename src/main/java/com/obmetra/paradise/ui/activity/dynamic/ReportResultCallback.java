/*
 * Handles the reply to a report request: a true result shows a success toast, and otherwise the
 * model goes to ReplyToastHelper. The response code is not checked first, and errors are ignored.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.content.Context;

import androidx.recyclerview.widget.ReplyToastHelper;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ReportResultCallback extends Callback<BaseModel<ResultBean>> {
    public ReportResultCallback(Context context) {
        super(context);
    }

    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> obj) {
        BaseModel baseModel = (BaseModel) obj;
        // The payload is cast straight to ResultBean, so the response must carry one.
        if (((ResultBean) baseModel.getP()).isResult()) {
            ToastHelper.show("举报成功");
        } else {
            ReplyToastHelper.showMessage(baseModel, new StringBuilder(""));
        }
    }
}
