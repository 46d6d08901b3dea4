/*
 * Fetches the current user's data when the page asks. PersonInfoCallback then opens
 * UserInformationActivity through this handler's activity field, and the page itself gets no
 * reply.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;

import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;
import com.obmetra.paradise.server.PRequestUtils;
import com.obmetra.paradise.server.PUtilsImp;

public final class PerfectInfoHandler implements BridgeHandler {

    public final Activity activity;

    public PerfectInfoHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, JsBridgeResponse response2) {
        PRequestUtils.requestMyData(PUtilsImp.getUser().getUser_id(), new PersonInfoCallback(this));
    }
}
