package com.obmetra.paradise.server;

import com.loc.a5_2;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * The IM profiles (name, avatar) of the accounts the app has seen, as the IM's user-info updates
 * told them.
 */
public final class UserInfoCache {
    final a5_2 cache = new a5_2();

    /** The account's profile, or null while none came. */
    public UserInfo getUserInfo(String account) {
        return cache.d(account);
    }

    public UserInfo d(String account) {
        return cache.d(account);
    }
}
