/*
 * Handles the reply to sending a verification code on ResetPayPasswordActivity. It hides the
 * loading indicator on every response. At code 200 with a true result, it starts a TimerHelper
 * that runs CountdownTask, keeps the helper in the activity's timer field, and shows a toast that
 * the code was sent.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.LifeActivity;
import com.jalnonix.utils.view_util.TimerHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.utils.ToastUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;

class SendCodeCallback extends Callback {
    public final ResetPayPasswordActivity activity;

    public SendCodeCallback(ResetPayPasswordActivity resetPayPasswordActivity) {
        this.activity = resetPayPasswordActivity;
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onError(okhttp3.Call call, Exception exc) {
        // Loading is hidden only for a non-null exception.
        if (exc != null) {
            int defaultCount = ResetPayPasswordActivity.DEFAULT_COUNT;
            LifeActivity lifeActivity = this.activity;
            lifeActivity.getClass();
            lifeActivity.hideLoading();
        }
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onResponse(Object obj) {
        BaseModel baseModel = (BaseModel) obj;
        ResetPayPasswordActivity resetPayPasswordActivity = this.activity;
        resetPayPasswordActivity.hideLoading();
        int i = baseModel.getC();
        String str = ApiUrls.apiHost;
        // Codes other than 200 end here with no message and no countdown.
        if (i != 200) {
            return;
        }
        if (((ResultBean) baseModel.getP()).isResult()) {
            // The helper is stored in the activity's timer so the activity keeps a handle on the
            // running countdown. CountdownTask cancels itself when countdownSeconds reaches zero.
            TimerHelper timerHelper = new TimerHelper(0L, 1000L);
            resetPayPasswordActivity.timer = timerHelper;
            timerHelper.startTimer(new CountdownTask(resetPayPasswordActivity));
            ToastUtils.showToast(resetPayPasswordActivity, "验证码已经发送");
        }
    }
}
