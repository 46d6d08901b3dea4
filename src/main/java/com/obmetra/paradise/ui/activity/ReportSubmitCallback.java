/*
 * Handles the reply to a report submission. The loading view is dismissed first on every path,
 * then either a server message is shown or, on code 200, the report page closes.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.utils.ToastUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class ReportSubmitCallback extends Callback<BaseModel<ResultBean>> {
    @Override
    public void onError(okhttp3.Call call, Exception exception) {
        reportActivity.dismissLoading();
    }

    public final ReportActivity reportActivity;

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel responseBean = (BaseModel) response;
        reportActivity.dismissLoading();
        if (!TextUtils.isEmpty(responseBean.getM())) {
            ToastUtils.showAppToast(responseBean.getM());
        } else if (responseBean.getC() == 200) {
            ResultBean resultBean = (ResultBean) responseBean.getP();
            if (resultBean.isResult()) {
                ToastHelper.show("举报成功，请等待核实");
            }

            reportActivity.finish();
        }
    }

    public ReportSubmitCallback(ReportActivity reportActivity) {
        this.reportActivity = reportActivity;
    }
}
