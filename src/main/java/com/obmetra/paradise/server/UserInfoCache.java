/*
 * Looks an account's profile up in a UserProfileCache; getUserInfo also starts an IM fetch on a
 * miss, while d only reads.
 */
package com.obmetra.paradise.server;

import com.loc.UserProfileCache;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * The IM profiles (name, avatar) of the accounts the app has seen, as the IM's user-info updates
 * told them or the IM answered when one was asked for.
 */
public final class UserInfoCache {
    final UserProfileCache cache = new UserProfileCache();

    /** The account's profile, or null while none came (then it is fetched from the IM). */
    public UserInfo getUserInfo(String account) {
        UserInfo info = cache.get(account);
        // A null or empty account never starts a fetch, it just yields whatever the cache gives
        // back.
        if (info == null && account != null && !account.isEmpty()) {
            // The fetch passes a null callback, so its answer never reaches this call, which still
            // returns null.
            UserInfoManager.Holder.instance.infoNonFriendCache(account, null);
        }
        return info;
    }

    /**
     * Reads the cache only; unlike getUserInfo, a miss starts no fetch.
     */
    public UserInfo d(String account) {
        return cache.get(account);
    }
}
