/*
 * Replies to the page with the app's current API base URL from ApiUrls and ignores the request
 * data.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

import app.config.ApiUrls;

public final class ServerUrlHandler implements WVJBWebView.BridgeHandler {
    @Override
    public final void handle(Object data, BridgeResponse callback) {
        callback.onResult(ApiUrls.getBaseUrl());
    }
}
