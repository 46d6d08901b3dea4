/*
 * Answers the page with "1" when MyApp.isDebug is true and "0" otherwise, reading no other state;
 * when no response object is given, nothing happens.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;

public final class IsVipFlagHandler implements BridgeHandler {

    @Override
    public void handle(Object data, JsBridgeResponse response2) {
        if (response2 != null) {
            String aa = MyApp.isDebug ? "1" : "0";
            response2.onResponse(aa);
        }
    }
}
