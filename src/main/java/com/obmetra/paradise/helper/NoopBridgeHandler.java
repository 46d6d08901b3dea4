/*
 * Web view bridge handler that ignores every call and its data and never sends a response.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

public final class NoopBridgeHandler implements WVJBWebView.BridgeHandler {
   @Override
   public final void handle(Object data, BridgeResponse response) {
   }
}
