/*
 * Closes the hosting activity when the web page calls this bridge handler. The payload is ignored
 * and no reply is sent back to the page.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;

import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;

public final class CloseActivityHandler implements BridgeHandler {

    public final Activity activity;

    public CloseActivityHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, JsBridgeResponse response2) {
        activity.finish();
    }
}
