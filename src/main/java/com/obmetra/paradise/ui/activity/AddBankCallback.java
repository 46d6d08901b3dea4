/*
 * Handles the server reply to adding a bank card. At code 200 with a true result, it returns the
 * card number to the starting activity with RESULT_OK and closes this screen. At code 200 with a
 * false result, it shows the server's message. Errors and codes other than 200 change nothing.
 */
package com.obmetra.paradise.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.user.integral.AddBankInfo;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;

class AddBankCallback extends Callback<BaseModel<ResultBean>> {
    public final AddBankActivity activity;
    public final AddBankInfo bankInfo;

    /**
     * Unlike AddAlipayCallback, this constructor passes no Context to the Callback superclass.
     */
    public AddBankCallback(AddBankActivity addBankActivity, AddBankInfo addBankInfo) {
        this.activity = addBankActivity;
        this.bankInfo = addBankInfo;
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
                // The starting activity reads the card number back from the bank_idcard_num extra.
                intent.putExtra("bank_idcard_num", this.bankInfo.getCardnumber());
                Activity activity = this.activity;
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            // An empty builder goes to showMessage with the reply, which decides what is shown.
            StringBuilder sb = new StringBuilder("");
            androidx.recyclerview.widget.ReplyToastHelper.showMessage(baseModel, sb);
        }
    }
}
