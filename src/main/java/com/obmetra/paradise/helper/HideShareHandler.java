/*
 * Reads a "hide" flag from the page's JSON and reports it to the helper's status callback as code
 * 0, with the flag as data. The page gets no reply.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class HideShareHandler implements WVJBWebView.BridgeHandler {
    public final WebBridgeHelper owner;

    public HideShareHandler(WebBridgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        String dataStr = data.toString();
        boolean isHide;
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            // getBoolean throws when the key is missing or is not a boolean, and then nothing is
            // reported.
            isHide = jsonObject.getBoolean("hide");
            if (owner.statusCallback != null) {
                owner.statusCallback.onResult(0, isHide, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
