/*
 * Implements the config map callback with key fixed to RANK by the only constructor. A tag other
 * than 0, or data that is not a Map, ends the call; a present value that is not empty is passed on
 * as text with the original status.
 */
package com.obmetra.paradise.server;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.util.Map;

/**
 * Looks up one button's route in the button map the server answered (sm/system/buttonList) and
 * hands the route on to a SimpleCallback with tag 0. Nothing is handed on when the map is missing
 * or has no such button.
 */
public final class ResultCallback implements ConfigMapResultCallback {
    /** The button of the me tab's header: the ranking list. */
    public static final String RANK = "rank";

    public final SimpleCallback callback;
    public final String key;

    public ResultCallback(SimpleCallback callback) {
        this.callback = callback;
        this.key = RANK;
    }

    @Override
    public void onResult(int status, Object data, int tag) {
        if (tag != 0 || !(data instanceof Map)) {
            return;
        }
        Object route = ((Map) data).get(key);
        // String.valueOf turns a value that is not a string, such as a number, into text; an empty
        // text is treated as absent.
        if (route != null && !String.valueOf(route).isEmpty()) {
            callback.onResult(status, String.valueOf(route), 0);
        }
    }
}
