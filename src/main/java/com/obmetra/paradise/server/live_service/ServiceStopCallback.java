/*
 * Reports the end of a stop request to LiveService, calling onStopRequestDone on both error and
 * response, so the service continues either way without reading the reply.
 */
package com.obmetra.paradise.server.live_service;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class ServiceStopCallback extends Callback<BaseModel> {
    public final LiveService service;

    public ServiceStopCallback(LiveService service) {
        this.service = service;
    }

    @Override
    public final void onError(okhttp3.Call call, Exception e) {
        service.onStopRequestDone();
    }

    @Override
    public final void onResponse(BaseModel model) {
        service.onStopRequestDone();
    }
}
