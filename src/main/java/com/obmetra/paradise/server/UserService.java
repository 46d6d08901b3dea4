/*
 * Static pass-throughs: each method hands its arguments unchanged to the ServerApi method of the
 * same name, so results, threading and callbacks are all ServerApi's.
 */
package com.obmetra.paradise.server;

import android.content.Context;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.zhy.http.okhttp.callback.Callback;

/**
 * The signed-in user's side of ServerApi under the name some screens use.
 */
public final class UserService {
    /**
     * Private so the class is only used through its static methods.
     */
    private UserService() {
    }

    public static String getUserId() {
        return ServerApi.getUserId();
    }

    public static void checkPodcast(Context context, int type, String targetUid, SimpleCallback callback) {
        ServerApi.checkPodcast(context, type, targetUid, callback);
    }

    public static void focusUser(Context context, String targetUid, Callback callback) {
        ServerApi.focusUser(context, targetUid, callback);
    }

    public static void loadResources(SimpleCallback callback) {
        ServerApi.loadResources(callback);
    }
}
