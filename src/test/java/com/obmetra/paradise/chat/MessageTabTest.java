/*
 * Tests the message tab with the fake server and its IM side: one user sends a chat or group
 * message, then another logs in and inspects the tab. The tests check session rows, unread counts,
 * long-press actions and ordering, read the server's state, and also cover the tab's chat-status
 * menu, including a refusal. Sessions reach the tab asynchronously, so every check waits with
 * `until`. `setUp` replaces a static session manager by reflection before the app starts, so each
 * test's IM observers belong to that test's client.
 */
package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.chat.group.GroupChatActivity;
import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.imp.RecentContactManager;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.fragment.MessageFragment;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ChatEndpoints;
import server.GroupEndpoints;
import server.Reply;
import server.SquareEndpoints;
import server.Store;

/**
 * The message tab (MessageFragment): a text B sent reaches A's tab as B's session with one unread
 * message, and a tap on the session opens the chat with B, showing the text; the chat status
 * picked from the tab's menu is kept by the server, and a refusal leaves the shown status as it
 * was and tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * Driver and users are created fresh in each `setUp`; Alice and Bob exist on the server before
     * any test logs one of them in.
     */
    private AppDriver d;
    private Store.User a;
    private Store.User b;
    private ChatAccounts accounts;

    @Before
    public void setUp() throws Exception {
        // the recent-session list is made once per process (its IM observers with it): a test is
        // a fresh process, whose IM client has dropped the last test's observers
        java.lang.reflect.Field recents = ServerApi.class.getDeclaredField("recentContactManager");
        recents.setAccessible(true);
        // The field is static, so `set` is given a null target; this must run before
        // `AppDriver.start()` so the app picks up the new manager.
        recents.set(null, new RecentContactManager());
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
        a = accounts.user("13800000001", "Alice");
        b = accounts.user("13800000002", "Bob");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * A user's home opened from the message tab (its recommended users) hides its bottom bar while
     * his posts scroll on, and goes back to the tab, which tells its custom notices on each resume.
     */
    @Test
    public void aUsersHomeFromTheMessageTabGoesBackToIt() {
        // Twelve posts give Bob's home a list long enough to scroll, with "post 11" among those
        // shown first.
        for (int i = 0; i < 12; i++) {
            SquareEndpoints.release(d.server, b.user_id, java.util.Map.of("content", "post " + i));
        }
        MainActivity main = accounts.logIn(a);
        // The third bottom-navigation item opens the tab whose recommended users list Bob.
        main.bottomNavigation.getBottomNavigationItemViews()[2].performClick();
        RecyclerView recommended = d.view(R.id.recommendFriends);
        // Only Bob is recommended here, so exactly one row appears, and its avatar opens his home.
        assertTrue("B is recommended", d.until(() -> recommended.getChildCount() == 1, 5000));
        recommended.getChildAt(0).findViewById(R.id.friendsAvatars).performClick();
        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        assertTrue("B's posts", d.until(() -> d.shows("post 11"), 5000));
        RecyclerView posts = ((PullLoadMoreRecyclerView) home.findViewById(R.id.recycler_square)).getRecyclerView();
        // Scrolling down 400, up 100, then down 100 ends on a downward scroll, after which the
        // bar's translation is expected to stay at 600.
        posts.scrollBy(0, 400);
        posts.scrollBy(0, -100);
        posts.scrollBy(0, 100);
        d.settle();
        assertEquals(600f, home.binding.bottomBar.getTranslationY(), 0f);

        home.onBackPressed();
        // Back must return to the same `MainActivity` instance, not a new one.
        assertEquals(main, d.waitFor(MainActivity.class, 5000));
    }

    /** Taps the row of the drop-down menu showing text. */
    private void tapMenu(String text) {
        // The status menu is a `PopupWindow`, not a dialog, so it is found through Robolectric's
        // shadow of the application.
        PopupWindow popup = shadowOf(d.app).getLatestPopupWindow();
        assertNotNull("a menu shows", popup);
        View item = AppDriver.find(popup.getContentView(), text);
        assertNotNull("the menu has " + text, item);
        item.performClick();
        d.settle();
    }

    /** B sends A a text; then A's message tab lists B's session. */
    private MessageFragment bobsTextAtAlice() {
        accounts.logIn(b);
        ChatRoomActivity chat = accounts.openChat(a);
        accounts.send(chat, "你好 Alice");
        // Waiting for the one message confirms it went out before Bob's chat is closed and the
        // user is switched.
        assertTrue("sent", d.until(() -> chat.messageListHelper.adapter.getMessageCount() == 1, 5000));
        chat.finish();
        d.settle();

        accounts.logIn(a);
        MessageFragment tab = accounts.openMessageTab();
        // The session arrives asynchronously through the IM client, so the row is polled until it
        // exists.
        assertTrue("B's session is listed", d.until(() -> ChatAccounts.row(tab, "Bob") != null, 5000));
        return tab;
    }

    @Test
    public void aTextFromBShowsAsHisSessionWithOneUnreadAndATapOpensTheChat() {
        MessageFragment tab = bobsTextAtAlice();
        View row = ChatAccounts.row(tab, "Bob");
        assertEquals("你好 Alice", ((TextView) row.findViewById(R.id.recent_content)).getText().toString());
        TextView unread = row.findViewById(R.id.recent_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One text gives an unread badge of exactly "1".
        assertEquals("1", unread.getText().toString());

        row.performClick();
        ChatRoomActivity aChat = d.waitFor(ChatRoomActivity.class, 5000);
        // The session's tap starts the chat with the peer's user id in the `extra_user_info`
        // extra.
        assertEquals(b.user_id, aChat.getIntent().getStringExtra("extra_user_info"));
        assertTrue("the chat shows B's text", d.until(() -> d.shows("你好 Alice"), 5000));
    }

    @Test
    public void aGroupSessionOnTheTabOpensTheGroupChat() {
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        GroupChatActivity chat = accounts.helloInGroup(a, group);
        accounts.logIn(b);
        MessageFragment tab = accounts.openMessageTab();
        assertTrue("the group's session is listed", d.until(() -> ChatAccounts.row(tab, "Alice's") != null, 5000));
        ChatAccounts.row(tab, "Alice's").performClick();
        // The group chat Alice left open by `helloInGroup` may still be on top, so the wait asks
        // for a different `GroupChatActivity` instance.
        assertTrue(d.until(() -> d.top() instanceof GroupChatActivity && d.top() != chat, 5000));
        assertEquals(group, d.top().getIntent().getStringExtra("extra_user_info"));
    }

    @Test
    public void hidingFromASessionOnItsLongPressMenuIsKept() {
        MessageFragment tab = bobsTextAtAlice();
        ChatAccounts.row(tab, "Bob").performLongClick();
        assertTrue("the row's menu offers hiding", d.until(() -> d.dialog() != null
                && "隐身".contentEquals(((TextView) d.dialog().findViewById(R.id.tv_peep_text)).getText()), 5000));
        d.tapInDialog(R.id.fl_peep);
        // The server records the hide under the key "viewer>peer", here Alice>Bob, with the value
        // "1".
        assertTrue("hidden from Bob", d.until(() -> "1".equals(ChatEndpoints.state(d.server.store()).readStatus.get(a.user_id + ">" + b.user_id)), 5000));
    }

    /** Where the session row of name stands in the tab's list, -1 when it is not shown. */
    private static int place(MessageFragment tab, String name) {
        // Measuring and laying out at 1080x1920 makes the list bind its rows; `indexOfChild(null)`
        // gives -1 when the row is missing.
        tab.messageList.measure(0, 0);
        tab.messageList.layout(0, 0, 1080, 1920);
        return tab.messageList.indexOfChild(ChatAccounts.row(tab, name));
    }

    @Test
    public void aSessionPinnedOnItsLongPressMenuComesFirst() {
        Store.User c = accounts.user("13800000003", "Carol");
        // Bob sends first, then Carol, so Carol's session is the newer one and is listed above
        // Bob's until the pin.
        for (Store.User from : new Store.User[] {b, c}) {
            accounts.logIn(from);
            ChatRoomActivity chat = accounts.openChat(a);
            accounts.send(chat, "hi from " + from.nickname);
            assertTrue("sent", d.until(() -> chat.messageListHelper.adapter.getMessageCount() == 1, 5000));
            chat.finish();
            d.settle();
        }

        accounts.logIn(a);
        MessageFragment tab = accounts.openMessageTab();
        assertTrue(d.until(() -> place(tab, "Bob") >= 0 && place(tab, "Carol") >= 0, 5000));
        assertTrue("the newer session first", place(tab, "Carol") < place(tab, "Bob"));
        ChatAccounts.row(tab, "Bob").performLongClick();
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        // The first row of the session's long-press dialog pins it.
        d.tapInDialog(R.id.tv_text1);
        assertTrue("Bob's session pinned first", d.until(() -> place(tab, "Bob") >= 0 && place(tab, "Bob") < place(tab, "Carol"), 5000));
    }

    /** B's message tab, once its chat status is loaded, with the status menu opened. */
    private MessageFragment openStatusMenu() {
        accounts.logIn(b);
        MessageFragment tab = accounts.openMessageTab();
        // Waiting for the default status name gives the menu tests a known starting status.
        assertTrue("the status is loaded", d.until(() -> "所有人可撩".contentEquals(tab.chatStatusNameView.getText()), 5000));
        tab.rootView.findViewById(R.id.selectButton).performClick();
        d.settle();
        return tab;
    }

    @Test
    public void theChatStatusPickedInTheMenuIsKept() {
        MessageFragment tab = openStatusMenu();
        tapMenu("先打招呼");
        // The server keeps the chosen status per user in `imSwitch`, here "1" for 先打招呼.
        assertTrue(d.until(() -> "1".equals(ChatEndpoints.state(d.server.store()).imSwitch.get(b.user_id)), 5000));
        assertEquals("先打招呼", tab.chatStatusNameView.getText().toString());
        // the first time, the status's warning explains it
        assertNotNull("the warning shows", d.dialog());
    }

    @Test
    public void aRefusedStatusChangeKeepsTheShownStatus() {
        // The handler is installed before the tab opens, so every status change is answered with a
        // `PARAM_ERROR` failure.
        d.server.on("Sm/Chat/setImChat", req -> Reply.fail(Reply.PARAM_ERROR, "refused"));
        MessageFragment tab = openStatusMenu();
        tapMenu("VIP可撩");
        assertTrue("the app says the change failed", d.until(() -> "设置失败".equals(d.lastToast()), 5000));
        // After the refusal, the name shown still reads the default status.
        assertEquals("所有人可撩", tab.chatStatusNameView.getText().toString());
    }
}
