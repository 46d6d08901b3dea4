/*
 * Satisfies both bridge handler interfaces with empty bodies, so a page call routed here is
 * accepted, does nothing and never gets a reply; the optional owner is only stored.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;
import com.obmetra.paradise.server.WVJBWebView;

public final class NoOpHandler implements BridgeHandler, WVJBWebView.BridgeHandler {
    public final WebBridgeHelper owner;

    public NoOpHandler() {
        this(null);
    }

    public NoOpHandler(WebBridgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Object data, JsBridgeResponse response2) {

    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
    }

}
