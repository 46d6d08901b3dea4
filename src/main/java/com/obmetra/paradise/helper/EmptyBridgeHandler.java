package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

public final class EmptyBridgeHandler implements WVJBWebView.i_2 {
   @Override
   public final void a(Object data, BridgeResponse response) {
   }
}
