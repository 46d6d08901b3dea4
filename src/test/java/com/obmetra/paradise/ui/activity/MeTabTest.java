/*
 * Tests the me tab after a login. The user's nickname, signature and fan count come from the
 * store, and a follow made over the server API must raise the me tab's fan badge. The points entry
 * must load a fetched local H5 page, and the header's 榜单 button must open the ranking screen.
 * ProfileSession.meList returns the tab's list, which the tests lay out on every poll so rows get
 * bound.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.chat.group.HotTopListGroupActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapter.UserInfoViewHolder;
import server.Store;

/** Job 16 (me tab): after a login the me tab shows the signed-in user and the server's counts. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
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
    public void meTabShowsTheSignedInUser() {
        Store store = d.server.store();
        Store.User me = store.addUser("13700000061", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        me.nickname = "晚风";
        me.signature = "今天也要开心";
        Store.User fan = store.addUser("13700000062", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        // A follow entry reads follower id, '>', followed id, so the user has exactly one fan; the
        // header's second count must then show "1".
        store.follows.add(fan.user_id + ">" + me.user_id);

        RecyclerView list = ProfileSession.meList(d, d.logIn("13700000061", "secret1"));
        assertTrue(d.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Position 0 is the user header; the poll succeeds only once its nickname and fan
            // count have both arrived.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return h instanceof UserInfoViewHolder
                    && "晚风".equals(((UserInfoViewHolder) h).binding.avatarBinding.nicknameText.getText().toString())
                    && "1".equals(((UserInfoViewHolder) h).binding.firstItemBinding.secondText.getText().toString());
        }, 15000));
        UserInfoViewHolder header = (UserInfoViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("今天也要开心", header.binding.avatarBinding.signText.getText().toString());
    }

    /** Someone follows me while I am on the main screen: the me tab's badge counts one new fan. */
    @Test
    public void aNewFanShowsOnTheMeTabsBadge() throws Exception {
        Store store = d.server.store();
        Store.User me = store.addUser("13700000064", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        Store.User fan = store.addUser("13700000065", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        com.netease.nimlib.sdk.NimCloud.registerAccount(fan.user_id, fan.wy_password);
        MainActivity main = d.logIn("13700000064", "secret1");
        d.settle();
        // Before any follow, the badge is either hidden or at zero.
        assertTrue(main.fansBadge.hidden || main.fansBadge.number == 0);

        // the fan, on his phone, follows me
        assertEquals(200, d.server.call("Sm/Focus/addFocus", fan.user_id, java.util.Map.of("target_uid", me.user_id)).c);
        assertTrue(d.until(() -> !main.fansBadge.hidden && "1".equals(main.fansBadge.badgeText()), 5000));
    }

    /** The points entry opens the local page of the H5 bundle, which is fetched first. */
    @Test
    public void pointsEntryFetchesTheBundleAndShowsItsPage() {
        d.server.store().addUser("13700000063", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        RecyclerView list = ProfileSession.meList(d, d.logIn("13700000063", "secret1"));
        d.run(1100);
        assertTrue(d.until(() -> {
            list.measure(0, 0);
            // A taller layout than the other tests use, so the lower 我的积分 row is laid out and can
            // be tapped.
            list.layout(0, 0, 1080, 4000);
            return AppDriver.tapShown(list, "我的积分");
        }, 15000));
        NativeH5Activity page = d.waitFor(NativeH5Activity.class, 15000);
        assertTrue(d.until(() -> ("file://" + page.url).equals(shadowOf(page.webView).getLastLoadedUrl()), 15000));
        assertTrue(new File(page.url.split("#")[0]).exists());
    }

    /** 榜单, the ranking route that the server gives the me tab's header, opens the ranking screen. */
    @Test
    public void rankButtonOpensTheRanking() {
        MainActivity main = d.logIn("13700000066", "secret1");
        d.meTab(main);
        // 榜单 is searched in the whole window, since it sits in the tab's header and not in a list
        // row.
        assertTrue(d.until(() -> AppDriver.tapShown(main.getWindow().getDecorView(), "榜单"), 15000));
        d.waitFor(HotTopListGroupActivity.class, 5000);
    }
}
