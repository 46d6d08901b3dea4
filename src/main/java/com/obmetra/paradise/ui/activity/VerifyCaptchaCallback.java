/*
 * Receives the server's check of the image captcha answer on behalf of RegisterActivity. Success
 * needs all three of code 200, a non-null payload and a true result. Only then does it toast and
 * start the activity's countdown; anything else toasts the server message or a fixed fallback.
 */
package com.obmetra.paradise.ui.activity;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * Image captcha answer checked by the server: a right answer has the SMS code sent, and the send
 * button counts down.
 */
class VerifyCaptchaCallback extends Callback<BaseModel<ResultBean>> {
    public final RegisterActivity activity;

    public VerifyCaptchaCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A null exception shows no toast.
        if (e != null) {
            ToastHelper.show("网络错误，请重试");
        }
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        if (response.getC() == 200 && response.getP() != null && response.getP().isResult()) {
            ToastHelper.show("发送成功");
            activity.startCountdown();
        } else {
            // A null or empty server message falls back to the fixed text.
            ToastHelper.show(StringUtils.isNullOrEmpty(response.getM()) ? "验证码错误" : response.getM());
        }
    }
}
