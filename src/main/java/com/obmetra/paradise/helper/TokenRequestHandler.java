/*
 * Fetches the user's info through ServerApi and hands the result to UserTokenHandler, which
 * answers the page with a token.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.WVJBWebView;

public final class TokenRequestHandler implements WVJBWebView.BridgeHandler {
    @Override
    public final void handle(Object data, BridgeResponse callback) {
        ServerApi.getUserInfo(new UserTokenHandler(callback));
    }
}
