package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageImpl;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.fragment.MeFragment;
import com.obmetra.paradise.ui.fragment.MessageFragment;
import com.obmetra.paradise.ui.fragment.dynamic.SquareListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import home.HomeFragment;

/** After a login the main screen shows its four tabs, each tab its page; a ban notice ends the session. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** The page the pager shows now: its fragment for the current item, on screen. */
    private Fragment shownPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().getParent() == main.viewPager
                    && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    private void tapTab(MainActivity main, int index) {
        BottomNavigationItemView item = main.bottomNavigation.getBottomNavigationItemViews()[index];
        item.performClick();
        d.settle();
    }

    @Test
    public void fourTabsEachShowTheirPage() {
        MainActivity main = d.logIn("13700000001", "secret1");
        assertTrue(d.until(() -> main.viewPager.getAdapter() != null, 15000));
        assertEquals(View.VISIBLE, main.bottomNavigation.getVisibility());
        assertEquals(4, main.bottomNavigation.getMenu().size());
        assertEquals("首页", main.bottomNavigation.getMenu().getItem(0).getTitle().toString());
        assertTrue(shownPage(main) instanceof HomeFragment);

        Class<?>[] pages = {HomeFragment.class, SquareListFragment.class, MessageFragment.class, MeFragment.class};
        for (int tab : new int[] {1, 2, 3, 0}) {
            tapTab(main, tab);
            assertEquals(tab, main.viewPager.getCurrentItem());
            Fragment page = shownPage(main);
            assertNotNull("no page on tab " + tab, page);
            assertEquals(pages[tab], page.getClass());
        }
    }

    @Test
    public void banNoticeFromTheServersAccountEndsTheSession() {
        MainActivity main = d.logIn("13700000003", "secret1");
        CustomNotification ban = new CustomNotification();
        ban.setFromAccount("10000"); // the server's secretary account (config system_uid)
        ban.setSessionType(SessionTypeEnum.P2P);
        ban.setContent("{\"data\":{\"type\":11115}}");
        NimCloud.notify("customNotification", ban);

        d.waitFor(LoginActivity.class, 10000);
        assertTrue(main.isFinishing() || main.isDestroyed());
        assertEquals("", d.app.getSharedPreferences("userInfo", 0).getString("session_key", ""));
    }

    /** A notice of the main screen whose link is the missing-contact alert shows that alert when tapped. */
    @Test
    public void aNoticeLinkingToTheNoContactAlertShowsIt() {
        d.logInAndTapNotice("13700000005", "secret1", "alertnullcontact://");
        assertTrue(d.until(() -> d.dialog() != null
                && AppDriver.find(d.dialog().getWindow().getDecorView(), "Ta未上传第三方联系方式") != null, 5000));
    }

    /** Job 31: a message notification tapped while the main screen is open opens that chat. */
    @Test
    public void tappedMessageNotificationOpensItsChat() {
        server.Store.User friend = d.server.store().addUser("13700000004", "secret4");
        MainActivity main = d.logIn("13700000003", "secret1");
        // the friend's IM profile in the app's cache, as the IM hands it for a session one has
        com.obmetra.paradise.server.ServerApi.getUserInfoService().a(java.util.Collections.singletonList(new com.netease.nimlib.sdk.uinfo.model.NimUserInfo() {
            @Override public String getAccount() { return friend.user_id; }
            @Override public String getName() { return "阿友"; }
            @Override public String getAvatar() { return ""; }
        }));
        d.settle();
        IMMessageImpl message = new IMMessageImpl();
        message.sessionId = friend.user_id;
        message.sessionType = SessionTypeEnum.P2P;
        message.fromAccount = friend.user_id;
        message.direct = MsgDirectionEnum.In;
        message.content = "在吗";
        java.util.ArrayList<IMMessage> shown = new java.util.ArrayList<>();
        shown.add(message);
        // the notification's intent, as the IM builds it; the open singleTask screen gets it as a new intent
        main.onNewIntent(new Intent(d.app, MainActivity.class).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", shown)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        ChatRoomActivity chat = d.waitFor(ChatRoomActivity.class, 5000);
        assertEquals(friend.user_id, chat.getIntent().getStringExtra("extra_user_info"));
    }
}
