/*
 * Bridge handler that, on each call from the page, writes one fixed info log line tagged with the
 * owner's class, ignoring the data and response.
 */
package com.obmetra.paradise.helper;

import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

public final class DebugLogHandler implements WVJBWebView.BridgeHandler {
    public final WebBridgeHelper owner;

    public DebugLogHandler(WebBridgeHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handle(Object data, BridgeResponse cb) {
        EDLog.i(owner.getClass(), "----");
    }
}
