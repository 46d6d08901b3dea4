package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse2;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;

public final class NoOpHandler implements BridgeHandler {

    @Override
    public void handle(Object data, BridgeResponse2 response2) {

    }

}
