/*
 * Posted periodically by LogoutCheckScheduler. It logs the user out of the NIM client whenever
 * CXXTEA.checkPress, called with the session's serviceKey and 40, returns false.
 */
package com.obmetra.paradise.utils;

import com.UserSession;
import com.dratafen.c_cplusplus.CXXTEA;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public final class LogoutCheckTask  implements Runnable {

    @Override
    public void run() {

        if (!CXXTEA.checkPress(UserSession.getInstance() .serviceKey, 40)) {
            NIMClient.getService(AuthService.class).logout();
        }

    }
}
