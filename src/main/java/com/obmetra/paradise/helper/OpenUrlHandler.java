/*
 * Opens a URL supplied by the page in another app. The JSON payload is parsed for its url, turned
 * into an intent and started from the activity; failures are only logged.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.web.JumpBrowsableBean;
import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;

import java.net.URISyntaxException;

public final class OpenUrlHandler implements BridgeHandler {

    public final Activity activity;

    public OpenUrlHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, JsBridgeResponse response2) {
        final String json = data.toString();
        JumpBrowsableBean jumpBrowsableBean = GsonTools.getInstance().fromJson(json, new JumpBrowsableBeanType().getType());
        // Payloads that parse to nothing are dropped without a reply.
        if (jumpBrowsableBean == null) {
            return;
        }
        try {
            // URI_INTENT_SCHEME accepts both plain URLs and "intent:" URIs; a null url is passed
            // as an empty string.
            Intent intent = Intent.parseUri(StringUtils.nullToEmpty(jumpBrowsableBean.getUrl()), Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Adding the browsable category and clearing the component and selector keeps the page
            // from naming an exact target, so resolution uses action, data and category only.
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
