/*
 * Parses the title bar settings sent by the page: title, color, title_color, is_white_back and
 * is_hide_bar. No reply goes back to the page.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class TitleBarHandler implements WVJBWebView.BridgeHandler {

    public final WebBridgeHelper owner;

    public TitleBarHandler(WebBridgeHelper owner, Activity activity) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        String dataStr = data.toString();
        String title;
        String bgColor;
        String barTextColor;
        boolean isWhiteBack;
        boolean isHideBar;
        try {
            JSONObject obj = new JSONObject(dataStr);
            // optString and optBoolean return "" or false for missing keys instead of throwing, so
            // only a payload that is not a JSON object reaches the catch.
            title = obj.optString("title");
            bgColor = obj.optString("color");
            barTextColor = obj.optString("title_color");
            isWhiteBack = obj.optBoolean("is_white_back");
            isHideBar = obj.optBoolean("is_hide_bar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
