/*
 * Drives the main screen after a login. It walks the four bottom tabs and checks the pager page
 * each one shows. A hand-built ban notice pushed through NimCloud must end the session. The
 * remaining tests check that tapping a notice link raises the no-contact alert, and that tapping a
 * message notification opens the chat. shownPage and tapTab are the helpers the tab test uses to
 * read and switch the current page.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.jalnonix.utils.PasswordSecurityUtils;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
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
        // Lets the pager switch and the fragment lifecycle run before the caller reads the page.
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
        // Visits 1, 2 and 3, then comes back to 0, so returning to the first page after leaving it
        // is checked too. The pages array is indexed by tab number.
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
        // The notice's JSON content carries only a type field under data.
        ban.setContent("{\"data\":{\"type\":11115}}");
        // Delivers the notice to the observers registered under "customNotification", as the IM
        // would.
        NimCloud.notify("customNotification", ban);

        d.waitFor(LoginActivity.class, 10000);
        // Either state is accepted, since the main screen may already have been torn down by the
        // time the login screen shows.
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
        // The friend exists only in the store and on the IM; he never logs in through the app.
        server.Store.User friend = d.server.store().addUser("13700000004", "secret4");
        // the friend's IM account and profile, as the server registered them at his sign-up
        NimCloud.registerAccount(friend.user_id, friend.wy_password);
        NimCloud.setUserInfo(friend.user_id, "阿友", "");
        server.Store.User me = d.server.store().addUser("13700000003", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        NimCloud.registerAccount(me.user_id, me.wy_password);
        // the friend wrote from his phone before: the IM hands the chat's friend his profile at the login
        assertTrue(MsgServiceImpl.sendFromOtherClient(friend.user_id, me.user_id, "你好"));
        MainActivity main = d.logIn("13700000003", "secret1");
        // and he writes again: the IM hands the message to the app and shows its notification
        assertTrue(MsgServiceImpl.sendFromOtherClient(friend.user_id, me.user_id, "在吗"));
        d.settle();
        android.app.NotificationManager manager = d.app.getSystemService(android.app.NotificationManager.class);
        java.util.List<android.app.Notification> shown = shadowOf(manager).getAllNotifications();
        // Two messages were sent, but only one notification is expected.
        assertEquals(1, shown.size());
        // the tap: the system hands the notification's intent to the open singleTask screen
        main.onNewIntent(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        ChatRoomActivity chat = d.waitFor(ChatRoomActivity.class, 5000);
        // The chat screen must carry the friend's id in extra_user_info.
        assertEquals(friend.user_id, chat.getIntent().getStringExtra("extra_user_info"));
    }
}
