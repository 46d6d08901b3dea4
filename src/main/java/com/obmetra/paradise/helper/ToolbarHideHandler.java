/*
 * Reports code 2 with null data to the helper's status callback when one is set. The request data
 * is ignored and the page gets no reply.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

public final class ToolbarHideHandler implements WVJBWebView.BridgeHandler {
    public final WebBridgeHelper owner;

    public ToolbarHideHandler(WebBridgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        if (owner.statusCallback != null) {
            owner.statusCallback.onResult(2, null, 0);
        }
    }
}
