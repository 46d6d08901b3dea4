/*
 * Passes the raw string body of an HTTP reply straight to a JS bridge response listener. On error
 * nothing is forwarded, so the listener is never called.
 */
package com.obmetra.paradise.ui.activity;

import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class StringForwardCallback extends StringCallback {

    public final JsBridgeResponse listener;

    public StringForwardCallback(JsBridgeResponse listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {


    }


    @Override
    public void onResponse(String result) {
        listener.onResponse(result);
    }
}
