/*
 * Holds one IM observer that forwards each batch of user-info updates to ServerApi's user-info
 * observable; it does nothing until something registers it with the IM.
 */
package com.obmetra.paradise.server;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * Passes the IM's user info updates (names, avatars) on to the app's user info channel.
 */
public final class UserInfoWatcher {

    public static final class Holder {
        /**
         * Created on first use of the holder class, which the class loader makes thread-safe.
         */
        public static final UserInfoWatcher INSTANCE = new UserInfoWatcher();
    }

    public final Observer<List<NimUserInfo>> userInfoObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {
            // The list is passed on as received.
            ServerApi.userInfoObservable().notifyChanged(users);
        }
    };
}
