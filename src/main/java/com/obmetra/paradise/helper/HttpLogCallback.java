/*
 * Logs each successful HTTP body under the tag "HTTP" and then forwards it to the JS bridge
 * response. Failures send nothing to the page.
 */
package com.obmetra.paradise.helper;

import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.server.JsBridgeResponse;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class HttpLogCallback extends StringCallback {

    public final JsBridgeResponse owner;

    public HttpLogCallback(JsBridgeResponse owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Call call, Exception e) {

    }

    @Override
    public final void onResponse(Object response) {
        // The body must be a String; any other type fails this cast.
        String resp = (String) response;
        EDLog.i("HTTP", "response == " + resp);
        owner.onResponse(resp);
    }
}
