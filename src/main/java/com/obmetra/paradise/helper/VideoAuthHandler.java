/*
 * Starts VideoAuthActivity from the hosting activity when the page calls; the payload is ignored
 * and the page gets no reply.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;
import android.content.Intent;

import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;
import com.obmetra.paradise.ui.activity.VideoAuthActivity;

public final class VideoAuthHandler implements BridgeHandler {

    public final Activity activity;

    public VideoAuthHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, JsBridgeResponse response2) {
        Intent i = new Intent(activity, VideoAuthActivity.class);
        // With a negative request code, Android returns no result to onActivityResult, so this
        // acts like a plain start.
        activity.startActivityForResult(i, -1);
    }
}
