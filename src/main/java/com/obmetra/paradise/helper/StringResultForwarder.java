package com.obmetra.paradise.helper;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.server.RequestManager;
import com.obmetra.paradise.server.WebResponseListener;

public final class StringResultForwarder implements SimpleCallback {
    public final RequestManager.ResponseListener forwarder;

    public StringResultForwarder(WebResponseListener forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public final void onResult(int code, @Nullable Object data, int status) {
        String saved = (String) data;
        if (forwarder != null) {
            forwarder.onResponse(saved);
        }
    }
}
