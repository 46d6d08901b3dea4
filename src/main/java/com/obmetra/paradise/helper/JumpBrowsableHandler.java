/*
 * Opens a link for the page, either through the app's Router or as an outside Intent, depending on
 * the parsed JumpBrowsableBean. No reply is sent in either case.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.dratafen.route.Router;
import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.web.JumpBrowsableBean;
import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

import java.net.URISyntaxException;

public final class JumpBrowsableHandler implements WVJBWebView.BridgeHandler {

    public final Activity activity;

    public JumpBrowsableHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        String dataStr = data.toString();
        JumpBrowsableBean jumpBrowsableBean = GsonTools.getInstance().fromJson(dataStr,
                new JumpBrowsableTypeToken().getType());
        // Gson returns null for empty input, so an empty payload ends here without any action.
        if (jumpBrowsableBean == null) {
            return;
        }
        if (jumpBrowsableBean.isRouter()) {
            Router.getInstance().route(activity, jumpBrowsableBean.getUrl()).onAction();
        } else {
            try {
                // The URL is parsed as an intent: URI, so the action, data and extras written in
                // it are kept; a null URL becomes an empty string first.
                Intent intent = Intent.parseUri(StringUtils.nullToEmpty(jumpBrowsableBean
                        .getUrl()), Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and the selector drops any explicit target named in the
                // URI, so the system resolves the Intent by its action, data and the browsable
                // category.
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
}
