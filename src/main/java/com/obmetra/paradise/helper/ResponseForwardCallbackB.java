/*
 * Forwards a successful HTTP body string unchanged to the JS bridge response. A failed request
 * reaches the empty onError and sends nothing back.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.JsBridgeResponse;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ResponseForwardCallbackB extends StringCallback {
    public final JsBridgeResponse owner;

    public ResponseForwardCallbackB(JsBridgeResponse owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Call call, Exception e) {

    }

    @Override
    public final void onResponse(Object response) {
        String data = (String) response;
        owner.onResponse(data);
    }
}
