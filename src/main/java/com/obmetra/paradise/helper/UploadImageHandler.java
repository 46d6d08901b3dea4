/*
 * Lets the page request an image upload. The selection goes to ForwardTagCallback, which uploads
 * it, and TagListCallback then passes the resulting URL to the StringResultForwarder built here.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;
import com.obmetra.paradise.server.ServerApi;

public final class UploadImageHandler implements BridgeHandler {

    public final Activity activity;

    public UploadImageHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, JsBridgeResponse response2) {
        // The page's response object is wrapped first, because TagListCallback later delivers the
        // URL to this wrapper as ForwardTagCallback's callback.
        StringResultForwarder forward = new StringResultForwarder(response2);
        SimpleCallback callback = new ForwardTagCallback(forward);
        ServerApi.selectImages(activity, 1, callback);
    }
}
