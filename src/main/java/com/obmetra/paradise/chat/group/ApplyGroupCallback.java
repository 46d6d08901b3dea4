/*
 * Reports the outcome of a group-apply request as a toast: any non-null error shows 操作失败, and any
 * response shows 完成 without reading the returned BaseModel.
 */
package com.obmetra.paradise.chat.group;

import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ApplyGroupCallback extends Callback {
    @Override
    public final void onError(Call call, Exception e) {
        if (e != null) {
            ToastHelper.show("操作失败");
        }
    }

    @Override
    public final void onResponse(Object response) {
        BaseModel bm = (BaseModel) response;
        ToastHelper.show("完成");
    }

    public ApplyGroupCallback() {}
}
