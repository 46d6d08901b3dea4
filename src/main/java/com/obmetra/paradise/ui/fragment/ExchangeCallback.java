/*
 * Handles the reply to an exchange request from ConvertCookieFragment. On success it reloads the
 * config to refresh the balance and maximum, confirms with a toast, clears the input and greys out
 * the submit button. Otherwise it shows the server's message. Network errors are ignored.
 */
package com.obmetra.paradise.ui.fragment;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class ExchangeCallback extends Callback<BaseModel<ResultBean>> {

    public final ConvertCookieFragment fragment;

    public ExchangeCallback(ConvertCookieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel model = (BaseModel) response;
        if (((ResultBean) model.getP()).isResult()) {
            fragment.loadWithdrawConfig();
            ToastHelper.show("兑换成功");
            // Clearing first does not undo the next line, since the watcher skips empty text and
            // will not restyle the button.
            fragment.cookieInput.setText("");
            fragment.submitButton.setBackgroundResource(R.drawable.bt_submit_no);
            fragment.submitButton.setFocusable(false);
        } else {
            ToastHelper.show(model.getM());
        }
    }
}
