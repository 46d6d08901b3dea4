/*
 * A single method that takes the handler's answer as text.
 */
package com.obmetra.paradise.server;

/**
 * The answer channel of one page call on a {@link JsBridgeWebView} bridge: onResponse sends the
 * data back to the page's callback.
 */
public interface JsBridgeResponse {
    void onResponse(String data);
}
