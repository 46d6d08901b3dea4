/*
 * Shows a "done" toast when a request returns code 200 with an empty message, and a "failed" toast
 * on a request error. Other replies give no feedback.
 */
package app.chat.list;

import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 简单的界面结果回调
 */

class SimpleResultCallback extends Callback {
    public SimpleResultCallback() {
    }

    @Override
    public final void onError(Call call, Exception exception) {
        // Only a non-null exception shows the failure toast.
        if (exception != null) {
            com.google.android.gms.common.internal.ToastHelper.show("失败");
        }
    }

    @Override
    public final void onResponse(Object obj) {

        BaseModel baseModel = (BaseModel) obj;
        String baseUrl = ApiUrls.BASE_URL;
        if (200 == baseModel.getC() && StringUtils.isNullOrEmpty(baseModel.getM())) {
            com.google.android.gms.common.internal.ToastHelper.show("完成");

        }
    }
}
