/*
 * Converts a SimpleCallback result into a bridge reply for ActivityResultHandler's image pick. The
 * data is cast to String and sent when the callback exists, and code and status are ignored.
 */
package com.obmetra.paradise.helper;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;

public final class StringResultForwarderB implements SimpleCallback {

    public final BridgeResponse callback;

    public StringResultForwarderB(BridgeResponse callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int code, @Nullable Object data, int status) {
        // Non-String data throws ClassCastException here.
        String saved = (String) data;
        if (callback != null) {
            callback.onResult(saved);
        }
    }
}
