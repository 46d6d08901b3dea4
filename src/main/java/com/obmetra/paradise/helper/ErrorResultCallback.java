/*
 * Relays an HTTP string response to a bridge callback. On a network failure it answers with a
 * fixed body carrying code 888 and a "request failed" message, so the callback gets a result
 * either way.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ErrorResultCallback extends StringCallback {

    public final BridgeResponse callback;

    public ErrorResultCallback(BridgeResponse callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        callback.onResult("{\n" +
                "     \"c\": 888,\n" +
                "     \"m\": '请求失败'\n" +
                "}");
    }

    @Override
    public void onResponse(String response) {
        callback.onResult(response);
    }
}
