package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.RequestManager;
import com.obmetra.paradise.server.WebResponseListener;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ResponseForwardCallbackC extends StringCallback {
    public final RequestManager.ResponseListener owner;

    public ResponseForwardCallbackC(WebResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Call call, Exception e) {

    }

    @Override
    public final void onResponse(Object response) {
        String info = (String) response;
        owner.onResponse(info);
    }
}
