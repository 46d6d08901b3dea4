/*
 * Reports a paid join request as a toast. The reply counts as success when its code is 200 or its
 * message is empty, and in every other case the toast shows 操作失败.
 */
package com.obmetra.paradise.chat.group;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class PayJoinCallback extends Callback {

    @Override
    public final void onError(Call call, Exception e) {
        if (e != null) {
            ToastHelper.show("操作失败");
        }
    }

    @Override
    public final void onResponse(Object response) {
        BaseModel bm = (BaseModel) response;
        // Either condition is enough: code 500 with an empty message still shows 完成.
        if (bm.getC() == 200 || StringUtils.isNullOrEmpty(bm.getM())) {
            ToastHelper.show("完成");
        } else {
            ToastHelper.show("操作失败");
        }
    }

    public PayJoinCallback() {}
}
