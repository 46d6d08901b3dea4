package com.obmetra.paradise.server;

import com.loc.a5_2;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * The IM profiles (name, avatar) of the accounts the app has seen, as the IM's user-info updates
 * told them or the IM answered when one was asked for.
 */
public final class UserInfoCache {
    final a5_2 cache = new a5_2();

    /** The account's profile, or null while none came (then it is fetched from the IM). */
    public UserInfo getUserInfo(String account) {
        UserInfo info = cache.d(account);
        if (info == null && account != null && !account.isEmpty()) {
            UserInfoManager.Holder.instance.infoNonFriendCache(account, null);
        }
        return info;
    }

    public UserInfo d(String account) {
        return cache.d(account);
    }
}
