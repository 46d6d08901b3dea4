/*
 * Handles the response to the verification code request on the video recording screen. On code 200
 * it fetches the user's info and passes this callback and the response on to ShoutOutInfoCallback,
 * which builds the read-aloud text. On any other code it shows an error toast and closes the
 * screen. Transport errors do nothing.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/** 获取验证码结果回调处理 */
class TranscribeVideoCallback extends Callback<BaseModel<com.obmetra.paradise.bean.ResultBean>> {

    public final TracscribeVideoActivity activity;

    public TranscribeVideoCallback(TracscribeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {}

    @Override
    public final void onResponse(BaseModel model) {
        if (model.getC() == 200) {
            // 获取用户信息
            ServerApi.getUserInfo(new ShoutOutInfoCallback(this, model));
        } else {
            com.google.android.gms.common.internal.ToastHelper.show("出错了，请重试");
            // The screen is closed because it has no prompt to show without a code.
            activity.finish();
        }
    }
}
