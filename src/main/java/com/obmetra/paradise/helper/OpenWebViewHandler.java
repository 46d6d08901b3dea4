/*
 * Bridge handler that opens WebViewActivity from a JSON request sent by the page. Both bridge
 * interfaces route to the same method, which parses url, title and an optional hidetitle flag and
 * starts the activity only when url and title are non-empty; the response callback is not used.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView;
import com.obmetra.paradise.server.WVJBWebView;
import com.obmetra.paradise.ui.activity.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开一个新的WebView页面
 */
public final class OpenWebViewHandler implements WVJBWebView.BridgeHandler, JsBridgeWebView.BridgeHandler {
    public final Activity activity;

    public OpenWebViewHandler(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handle(Object data, BridgeResponse cb) {
        try {
            // A missing url or title makes getString throw JSONException, caught below, so nothing
            // opens.
            final JSONObject jsonObject = new JSONObject(data.toString());
            final String url = jsonObject.getString("url");
            final String title = jsonObject.getString("title");
            boolean hideTitle = false;
            // hidetitle is optional; any failure reading it leaves the flag false.
            try {
                hideTitle = jsonObject.getBoolean("hidetitle");
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                Intent i = new Intent(activity, WebViewActivity.class);
                i.putExtra("title_name", title);
                i.putExtra("webview_url", url);
                i.putExtra("is_hide", hideTitle);
                i.putExtra("is_single_activity", false);
                activity.startActivity(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The same page call from a JsBridgeWebView bridge. */
    @Override
    public void handle(Object data, JsBridgeResponse response2) {
        // Forwards with a null response, which the main handler does not read.
        handle(data, (BridgeResponse) null);
    }
}
