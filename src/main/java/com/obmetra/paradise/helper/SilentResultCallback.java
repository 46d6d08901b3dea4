/*
 * Passes a successful HTTP string response straight to the bridge callback. On failure nothing is
 * sent, so the caller never hears about errors.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class SilentResultCallback extends StringCallback {

    public final BridgeResponse callback;

    public SilentResultCallback(BridgeResponse callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        callback.onResult(response);
    }
}
