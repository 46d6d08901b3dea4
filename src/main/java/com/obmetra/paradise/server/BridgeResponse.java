/*
 * A single method that takes the answer text; implementations decide how it reaches the page.
 */
package com.obmetra.paradise.server;

/**
 * The answer channel of one page call on a {@link WVJBWebView} bridge: onResult sends the data
 * back to the page's callback.
 */
public interface BridgeResponse {
    void onResult(String data);
}
