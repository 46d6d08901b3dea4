/*
 * Posts a single form field, target_uid, to the user info URL and lets the OkHttpUtils callback
 * given by the caller receive the answer; nothing is parsed here.
 */
package com.obmetra.paradise.server;

import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import app.config.ApiUrls;

/**
 * Requests about a user's profile.
 */
public final class PRequestUtils {
    private PRequestUtils() {
    }

    /** Fetches the profile data of the user (ApiUrls.userInfoUrl, target_uid) into callback. */
    public static void requestMyData(String targetUid, Callback callback) {
        OkHttpUtils.post().url(ApiUrls.userInfoUrl())
                .addParams("target_uid", StringUtils.nullToEmpty(targetUid)).build().execute(callback);
    }
}
