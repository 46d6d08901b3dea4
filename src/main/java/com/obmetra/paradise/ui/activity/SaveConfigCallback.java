package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * Shows the server's message text through ToastHelper.show after a config save, if that text is present.
 * Errors are silently dropped.
 */
class SaveConfigCallback extends Callback {

    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(Object data) {
        BaseModel model = (BaseModel) data;
        // An empty or null message is skipped, so nothing is shown.
        if (!TextUtils.isEmpty(model.getM())) {
            ToastHelper.show(model.getM());
        }
    }
}
