/*
 * Checks that cards sent from the server in another account's name show up as banners. The card
 * helper builds the JSON a server message carries (tvType, plus data with content, sender and
 * receiver) and sends it to the logged-in user from another account. Each test then polls the main
 * screen or the overlay view for the card's text and taps a name to reach UserHomeActivity. Each
 * test gets a fresh driver in setUp, stopped in tearDown, and bob and carol are created before any
 * login.
 */
package com.obmetra.paradise.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.chat.ChatAccounts;
import com.obmetra.paradise.server.BroadCastService;
import com.obmetra.paradise.server.TvService;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.UserHomeActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import server.Store;

/**
 * Job 33: the TV cards and live cards the IM's server sends in another account's name run as
 * banners over the main screen, one at a time; a tap on a name opens that user's home.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private AppDriver d;
    private Store.User bob;
    private Store.User carol;

    @Before
    public void setUp() {
        d = AppDriver.start();
        ChatAccounts accounts = new ChatAccounts(d);
        // Bob and Carol only appear as senders and receivers on the cards; no test logs in as
        // them.
        bob = accounts.user("13800000302", "Bob");
        carol = accounts.user("13800000303", "Carol");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** The card the IM's server sends to alice in from's name: from gave to the words. */
    private void card(int tvType, String alice, Store.User from, Store.User to, String words) {
        Map<String, Object> data = Map.of("content", words,
                "formUserInfo", Map.of("uid", from.user_id, "nickname", from.nickname),
                "toUserInfo", Map.of("uid", to.user_id, "nickname", to.nickname));
        // sendFromServer returns a boolean, asserted here so a refused send fails at once instead
        // of as a banner timeout later.
        assertTrue(MsgServiceImpl.sendFromServer(from.user_id, alice, new Gson().toJson(Map.of("tvType", tvType, "data", data))));
    }

    private void opensHomeOf(Store.User user) {
        // waitFor gives the activity that came up within 5000 ms; its targetId must be the tapped
        // user's id.
        assertEquals(user.user_id, d.waitFor(UserHomeActivity.class, 5000).targetId);
    }

    @Test
    public void tvCardsRunOneAfterTheOtherOnTheMainScreenAndANameOpensItsHome() {
        MainActivity main = d.logIn("13800000301", "secret1");
        String alice = d.server.store().userByPhone("13800000301").user_id;
        card(12334, alice, bob, carol, "送出火箭");
        // Both cards are sent back to back with tvType 12334, so the second arrives while the
        // first is still showing.
        card(12334, alice, carol, bob, "送出跑车");
        assertTrue("the first card on the main screen", d.until(() -> d.shows("送出火箭"), 5000));
        // Checked right after the first banner appears: the second must wait its turn, not show
        // alongside it.
        assertTrue("the second waits for it", !d.shows("送出跑车"));
        assertTrue("then the second", d.until(() -> d.shows("送出跑车") && !d.shows("送出火箭"), 8000));
        // The banners run over the main screen itself, so MainActivity is still the top activity.
        assertTrue(d.top() == main);

        assertTrue(AppDriver.tapShown(TvService.shown, "Bob"));
        opensHomeOf(bob);
    }

    @Test
    public void aLiveCardRunsInTheOverlayAndItsSendersNameOpensHisHome() {
        // the user let the app draw over other screens earlier
        ShadowSettings.setCanDrawOverlays(true);
        d.logIn("13800000301", "secret1");
        card(12335, d.server.store().userByPhone("13800000301").user_id, bob, carol, "正在直播");
        // The live card (tvType 12335) is shown by BroadCastService in its own view. The poll
        // waits until the service exists, its shown view is attached to a window and that view
        // holds the card's text.
        assertTrue("the banner is up", d.until(() -> BroadCastService.instance != null && BroadCastService.instance.shown != null
                && BroadCastService.instance.shown.isAttachedToWindow() && AppDriver.find(BroadCastService.instance.shown, "正在直播") != null, 5000));

        assertTrue(AppDriver.tapShown(BroadCastService.instance.shown, "Bob"));
        opensHomeOf(bob);
    }
}
