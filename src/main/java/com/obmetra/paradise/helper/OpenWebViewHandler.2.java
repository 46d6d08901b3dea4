package com.obmetra.paradise.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obmetra.paradise.server.BridgeResponse2;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;
import com.obmetra.paradise.ui.activity.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenWebViewHandler implements BridgeHandler {

    public final Activity activity;

    public OpenWebViewHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, BridgeResponse2 response2) {
        final String dataString = data.toString();
        try {
            JSONObject jsonObject = new JSONObject(dataString);
            String url = jsonObject.getString("url");
            String title = jsonObject.getString("title");
            boolean isHide = false;
            try {
                isHide = jsonObject.getBoolean("hidetitle");
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title_name", title);
                intent.putExtra("webview_url", url);
                intent.putExtra("is_hide", isHide);
                intent.putExtra("is_single_activity", false);
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
