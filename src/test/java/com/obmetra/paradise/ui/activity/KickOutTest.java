/*
 * Checks that a second login of the same IM account elsewhere signs the app out. The test waits
 * until the IM reports this user as current. It then logs the same credentials in from another
 * client and expects the login screen, the app's toast and an empty session_key in the userInfo
 * preferences.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NimCloud;
import com.obmetra.paradise.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/**
 * Another login of the same account elsewhere ends this session: the app goes back to its login
 * screen with its message (its own test class: the IM's status observer is registered once a process).
 */
@RunWith(RobolectricTestRunner.class)
public class KickOutTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void loginElsewhereBringsTheAppBackToLoginWithTheAppsMessage() {
        MainActivity main = d.logIn("13700000002", "secret1");
        Store.User me = d.server.store().userByPhone("13700000002");
        // The kick is only meaningful once the app's own IM login has completed, so the test waits
        // for it first.
        assertTrue(d.until(() -> me.user_id.equals(NimCloud.current()), 10000));

        // The same user id and IM password, logged in from another client; the call reports
        // whether that login went through.
        assertTrue(NimCloud.loginFromOtherClient(me.user_id, me.wy_password));
        d.waitFor(LoginActivity.class, 10000);
        assertEquals("账号在其他设备登录", d.lastToast());
        assertEquals("", d.app.getSharedPreferences("userInfo", 0).getString("session_key", ""));
    }
}
