// Stand-in of the NetEase IM SDK (no registry serves it): a user's IM profile.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
