/*
 * Closes the application screen once the server accepts a submission. A true result shows a
 * confirmation toast, sets result code 123 for the caller and finishes; a false result shows the
 * server message. Request errors are ignored.
 */
package com.obmetra.paradise.ui.activity;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 *  申请提交回调
 */
class IntroduceMoneySubmitCallback extends Callback<BaseModel<ResultBean>> {

    public final IntroduceMoneyActivity activity;

    public IntroduceMoneySubmitCallback(IntroduceMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel<ResultBean> resultBean = (BaseModel<ResultBean>) response;
        // Only the result flag is checked here, not the code field.
        if (resultBean.getP().isResult()) {
            ToastHelper.show("申请已提交");
            activity.setResult(123);
            activity.finish();
        } else {
            ToastHelper.show(resultBean.getM().toString());
        }
    }
}
