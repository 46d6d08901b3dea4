/*
 * Answers a profile for one account, first from ServerApi's user-info service and, when that has
 * no NimUserInfo, from the IM's UserService. A fetched answer is written back with update before
 * the caller hears of it, even when no callback was given, so later local lookups can find it.
 * Failures and exceptions from the IM pass straight through; an empty answer becomes
 * onFailed(404).
 */
package com.obmetra.paradise.server;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Collections;
import java.util.List;

/**
 * Looks up an IM account's profile, friend or not: from the profiles the app has seen, else from
 * the IM, whose answer is kept with them.
 */
public final class UserInfoManager {

    /**
     * The nested holder class creates the instance on first use, and the class loader's
     * initialization makes that thread-safe without locks.
     */
    public static final class Holder {
        public static final UserInfoManager instance = new UserInfoManager();
    }

    /** Answers the account's profile (callback may be null), or fails with 404 when the IM has none. */
    public void infoNonFriendCache(String account, RequestCallback<NimUserInfo> callback) {
        // Only a NimUserInfo counts as a local hit; any other UserInfo found here falls through to
        // the IM fetch.
        UserInfo info = ServerApi.getUserInfoService().get(account);
        if (info instanceof NimUserInfo) {
            if (callback != null) {
                callback.onSuccess((NimUserInfo) info);
            }
            return;
        }
        // One account is asked for, so the list answer is expected to hold at most that one
        // profile.
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> infos) {
                        // Stored before the null-callback check, so fire-and-forget calls still
                        // fill the service.
                        ServerApi.getUserInfoService().update(infos);
                        if (callback == null) {
                            return;
                        }
                        if (infos == null || infos.isEmpty()) {
                            // 404 is made up here for an empty or null answer; the IM gave no
                            // error code.
                            callback.onFailed(404);
                        } else {
                            // Only the first entry is passed on, matching the single account asked
                            // for.
                            callback.onSuccess(infos.get(0));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Errors are forwarded unchanged, and dropped when there is no callback.
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) {
                            callback.onException(exception);
                        }
                    }
                });
    }
}
