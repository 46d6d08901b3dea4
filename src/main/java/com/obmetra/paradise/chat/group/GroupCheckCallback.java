/*
 * Reports a group check request. A failure toasts 失败, and a reply toasts 完成 only when its code is
 * 200 and its message is empty.
 */
package com.obmetra.paradise.chat.group;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class GroupCheckCallback extends Callback {
    @Override
    public final void onError(Call call, Exception e) {
        if (e != null) {
            ToastHelper.show("失败");
        }
    }

    @Override
    public final void onResponse(Object response) {
        BaseModel bm = (BaseModel) response;
        // Any other reply, such as code 200 with a message, shows nothing at all.
        if (bm.getC() == 200 && StringUtils.isNullOrEmpty(bm.getM())) {
            ToastHelper.show("完成");
        }
    }

    public GroupCheckCallback() {}
}
