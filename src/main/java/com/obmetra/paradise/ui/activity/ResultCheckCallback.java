/*
 * Shows the server's message from a reply whenever that message is non-empty. Network errors show
 * nothing.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;

class ResultCheckCallback extends Callback<BaseModel<ResultBean>> {
    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onError(okhttp3.Call call, Exception exc) {
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onResponse(BaseModel<ResultBean> obj) {
        BaseModel baseModel = (BaseModel) obj;
        // The message is checked before the code, so it appears for any code, including 200.
        if (!TextUtils.isEmpty(baseModel.getM())) {
            StringBuilder sb = new StringBuilder("");
            androidx.recyclerview.widget.ReplyToastHelper.showMessage(baseModel, sb);
        }
        int i = baseModel.getC();
        String str = ApiUrls.apiHost;
        // Only at code 200 is the payload cast to ResultBean, so another payload type there throws
        // ClassCastException.
        if (i != 200) {
            return;
        }
        ((ResultBean) baseModel.getP()).isResult();
    }
}
