// Stand-in for okhttputils' StringCallback (the app's fork): hands on the reply body as it came.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<Object> {

    @Override
    public Object parseNetworkResponse(Response response, String body) throws Exception {
        return body;
    }

    @Override
    public void onResponse(Object response) {
        onResponse((String) response);
    }

    public void onResponse(String response) {
    }
}
