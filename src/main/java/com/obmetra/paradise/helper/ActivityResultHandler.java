/*
 * Starts an image pick for the web page by passing the activity and a chain of callbacks to
 * ServerApi.pickImage. The bridge callback is wrapped first in StringResultForwarderB and then in
 * ForwardTagCallback.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.WVJBWebView;

public final class ActivityResultHandler implements WVJBWebView.BridgeHandler {
    public final Activity activity;

    public ActivityResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        // StringResultForwarderB is the innermost wrapper, so its string result is what the page's
        // callback receives.
        StringResultForwarderB callbackResultForwarder = new StringResultForwarderB(callback);
        ForwardTagCallback forwardTagCallback = new ForwardTagCallback(callbackResultForwarder);
        ServerApi.pickImage(activity, 1, forwardTagCallback);
    }
}
