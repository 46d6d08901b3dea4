// Stand-in of the NetEase IM SDK (no registry serves it): the client's entry; the cloud it talks to is NimCloud.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceImpl;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.team.TeamServiceImpl;

/**
 * The IM client of this process. Its cloud is {@link NimCloud}, in-process: the app's server
 * stand-in registers there each account with the token that login must present
 * ({@code NimCloud.registerAccount(account, token)}), and the teams and chat rooms it creates.
 */
public class NIMClient {
    private static final Object[] SERVICES = {
            MsgServiceImpl.INSTANCE, AuthServiceImpl.INSTANCE, TeamServiceImpl.INSTANCE, ChatRoomServiceImpl.INSTANCE};

    /** Starts the client; with a saved login it logs in again by itself. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCloud.startClient(context, options);
        if (info != null) {
            NimCloud.login(info, true);
        }
    }

    public static <T> T getService(Class<T> service) {
        for (Object s : SERVICES) {
            if (service.isInstance(s)) {
                return service.cast(s);
            }
        }
        // Only these four services are served here, while the NIM SDK serves every service
        // interface it defines.
        throw new IllegalArgumentException("no such service: " + service);
    }

    public static StatusCode getStatus() {
        return NimCloud.status();
    }

    public static void toggleNotification(boolean on) {
        NimCloud.toggleNotification(on);
    }

    public static String getSDKVersion() {
        // A fixed string, not the SDK's version.
        return "stand-in";
    }
}
