/*
 * Answers the bridge call at once with ServerApi.getCurrentUid(), ignoring the data the page
 * sends.
 */
package com.obmetra.paradise.helper;

import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.WVJBWebView;

/**
 * Bridge call web_im_owner_uid: answers the IM account of the signed-in user (its uid).
 */
public final class ImOwnerUidHandler implements WVJBWebView.BridgeHandler {
    @Override
    public final void handle(Object data, BridgeResponse callback) {
        callback.onResult(ServerApi.getCurrentUid());
    }
}
