/*
 * Submits an invite code from the page. It reads "invite_code" from the JSON data and posts it as
 * a form field to Sm/User/addInviteCode, and SilentResultCallback wraps the bridge callback to
 * take the reply.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

import org.json.JSONObject;

import app.config.ApiUrls;

public final class InviteCodeHandler implements WVJBWebView.BridgeHandler {
    public final WebBridgeHelper owner;
    public InviteCodeHandler(WebBridgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        String invite_code;
        // Any failure while parsing or building the request, such as a missing "invite_code" key,
        // is swallowed here, and the page gets no reply.
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            invite_code = jsonObject.getString("invite_code");
            HashMap<String, String> params = new HashMap<>();
            params.put("invite_code", invite_code);
            PostFormBuilder builder = OkHttpUtils.post();
            String apiHost = ApiUrls.apiHost;
            builder.url(ApiUrls.getBaseUrl() + "Sm/User/addInviteCode").params(params).build()
                    .execute(new SilentResultCallback(callback));
        } catch (Exception e) {
        }
    }



}
