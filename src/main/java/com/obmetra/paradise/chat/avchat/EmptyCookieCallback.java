/*
 * HTTP callback that ignores errors and only casts a successful response to BaseModel without
 * using it.
 */
package com.obmetra.paradise.chat.avchat;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class EmptyCookieCallback extends Callback {

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException if the response is not a BaseModel.
        BaseModel model = (BaseModel) response;
    }

    public EmptyCookieCallback() {}
}
