// Stand-in of the NetEase IM SDK (no registry serves it): login against the tokens NimCloud holds, and users' profiles.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public final class AuthServiceImpl implements AuthService, AuthServiceObserver, UserService, UserServiceObserve {
    public static final AuthServiceImpl INSTANCE = new AuthServiceImpl();

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return NimCloud.login(info, false);
    }

    @Override
    public void logout() {
        NimCloud.logout();
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCloud.observe(NimCloud.STATUS, observer, register);
    }

    /** Told the profiles of the account's contacts after each login (NimCloud). */
    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        NimCloud.observe("userInfo", observer, register);
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return NimCloud.fetchUserInfo(accounts);
    }
}
