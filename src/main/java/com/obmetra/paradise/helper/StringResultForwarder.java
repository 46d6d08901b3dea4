/*
 * Turns a SimpleCallback result into a JS bridge response. The data is cast to String and passed
 * on when a forwarder exists, and code and status are ignored.
 */
package com.obmetra.paradise.helper;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.server.JsBridgeResponse;

public final class StringResultForwarder implements SimpleCallback {
    public final JsBridgeResponse forwarder;

    public StringResultForwarder(JsBridgeResponse forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public final void onResult(int code, @Nullable Object data, int status) {
        // Non-String data fails this cast; null is forwarded as null.
        String saved = (String) data;
        if (forwarder != null) {
            forwarder.onResponse(saved);
        }
    }
}
