/*
 * Handles the server reply to adding a payment account. At code 200 with a true result, it returns
 * the account to the starting activity with RESULT_OK and closes this screen. At code 200 with a
 * false result, it shows the server's message instead. Network errors and codes other than 200
 * change nothing.
 */
package com.obmetra.paradise.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.pay.AliPayInfo;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;

class AddAlipayCallback extends Callback<BaseModel<ResultBean>> {
    public final AddAlipayActivity activity;
    /**
     * Supplies the account string that is put into the result Intent.
     */
    public final AliPayInfo alipayInfo;

    public AddAlipayCallback(AddAlipayActivity addAlipayActivity, Context context, AliPayInfo aliPayInfo) {
        super(context);
        this.activity = addAlipayActivity;
        this.alipayInfo = aliPayInfo;
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onError(okhttp3.Call call, Exception exc) {
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onResponse(BaseModel<ResultBean> obj) {
        BaseModel baseModel = (BaseModel) obj;
        int i = baseModel.getC();
        String str = ApiUrls.apiHost;
        if (i == 200) {
            if (((ResultBean) baseModel.getP()).isResult()) {
                Intent intent = new Intent();
                // setResult delivers this Intent to the activity that started this one for a
                // result, under the ALIPAY_ACCOUNT extra.
                intent.putExtra("ALIPAY_ACCOUNT", this.alipayInfo.getAccount());
                Activity activity = this.activity;
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // Returning here keeps the message display below for the false-result case only.
                return;
            }
            // An empty builder is passed to showMessage together with the reply. What is displayed
            // is decided there.
            StringBuilder sb = new StringBuilder("");
            androidx.recyclerview.widget.ReplyToastHelper.showMessage(baseModel, sb);
        }
    }
}
