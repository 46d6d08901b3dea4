package com.obmetra.paradise.helper;

import android.app.Activity;

import com.obmetra.paradise.server.BridgeResponse2;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;

public final class CloseActivityHandler implements BridgeHandler {

    public final Activity activity;

    public CloseActivityHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, BridgeResponse2 response2) {
        activity.finish();
    }
}
