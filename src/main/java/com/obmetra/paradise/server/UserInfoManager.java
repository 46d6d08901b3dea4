package com.obmetra.paradise.server;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Looks up an IM account's profile in the profiles the app has seen, friend or not.
 */
public final class UserInfoManager {

    public static final class Holder {
        public static final UserInfoManager instance = new UserInfoManager();
    }

    /** Answers the account's profile, or fails with 404 while none came. */
    public void infoNonFriendCache(String account, RequestCallback<NimUserInfo> callback) {
        UserInfo info = ServerApi.getUserInfoProvider().getUserInfo(account);
        if (info instanceof NimUserInfo) {
            callback.onSuccess((NimUserInfo) info);
        } else {
            callback.onFailed(404);
        }
    }
}
