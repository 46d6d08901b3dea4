/*
 * Finishes the hosting activity when the page calls it; the request data is ignored and no reply
 * is sent.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

public final class FinishActivityHandler implements WVJBWebView.BridgeHandler {
    public final Activity activity;

    public FinishActivityHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        activity.finish();
    }
}
