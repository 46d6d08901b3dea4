/*
 * Reads product_id, money, type, wxGold and aliGold from the page's JSON data; the page receives
 * no reply.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHandler implements WVJBWebView.BridgeHandler {
    public final WebBridgeHelper owner;

    public PurchaseHandler(WebBridgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        String dataStr = data.toString();
        String productId;
        String money;
        String type;
        String wxgold;
        String aligold;
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
             // getString throws on any missing key, and keys are case sensitive. A single absent
             // field, such as "aliGold", sends control to the catch, which only prints the stack
             // trace.
             productId = jsonObject.getString("product_id");
             money = jsonObject.getString("money");
             type = jsonObject.getString("type");
             wxgold = jsonObject.getString("wxGold");
             aligold = jsonObject.getString("aliGold");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
