/*
 * Keeps the latest UserInfo per account in a ConcurrentHashMap, so updates and lookups may run on
 * different threads.
 */
package com.loc;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of IM user profiles by account: filled from user-info updates, read by account.
 */
public final class UserProfileCache {
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();

    /** Stores the updated profiles, replacing older ones of the same accounts. */
    public void update(List<? extends UserInfo> infos) {
        if (infos == null) {
            return;
        }
        for (UserInfo info : infos) {
            // Entries with a null account are skipped, because ConcurrentHashMap rejects null
            // keys; when one list holds the same account twice, the last one stays.
            if (info != null && info.getAccount() != null) {
                users.put(info.getAccount(), info);
            }
        }
    }

    /** The cached profile of the account, or null. */
    public UserInfo get(String account) {
        // ConcurrentHashMap.get throws on a null key, hence the check.
        return account == null ? null : users.get(account);
    }
}
