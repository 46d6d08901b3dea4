/*
 * Accepts any web view bridge call and does nothing, never answering through the response.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

public final class EmptyBridgeHandler implements WVJBWebView.BridgeHandler {
   @Override
   public final void handle(Object data, BridgeResponse response) {
   }
}
