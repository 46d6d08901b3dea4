package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

public final class NoOpHandler implements WVJBWebView.BridgeHandler {
    public final WebBridgeHelper owner;

    public NoOpHandler(WebBridgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
    }
}
