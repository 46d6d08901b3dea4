/*
 * Relays a string HTTP result to a JS bridge response and turns a failed request into an error
 * body with code 888.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.JsBridgeResponse;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ErrorForwardCallback extends StringCallback {

    public final JsBridgeResponse owner;

    public ErrorForwardCallback(JsBridgeResponse owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // 请求出错
        if (e != null) {
            // Debug builds add "_" and the exception text after the closing brace, e.g.
            // "}_java.net.SocketTimeoutException: timeout".
            if (MyApp.isDebug) {
                owner.onResponse("{\n" + "     \"c\": 888,\n" +
                        "     \"m\": '请求失败'\n" + "}_" + e.toString());
            } else {
                owner.onResponse("{\n" + "     \"c\": 888,\n" +
                        "     \"m\": '请求失败'\n" + "}");
            }
        }
    }

    @Override
    public final void onResponse(Object response) {
        String info = (String) response;
        owner.onResponse(info);
    }
}
