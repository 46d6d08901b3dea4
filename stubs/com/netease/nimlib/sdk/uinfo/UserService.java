// Stand-in of the NetEase IM SDK (no registry serves it): fetch users' IM profiles from the cloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** The profiles the cloud holds of accounts (unknown accounts left out), friends or not. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
