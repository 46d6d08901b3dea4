/*
 * Creates chat-test users in both the server's store and the IM cloud, then drives the app through
 * its own screens to log in, open one-to-one and group chats, send texts and reach the message
 * tab. Most navigation helpers start from backToMain, which presses back until MainActivity is on
 * top. That lets them be called one after another from whatever screen the last call left open.
 * Waits go through the shared driver's until and waitFor with millisecond timeouts, and a failed
 * wait becomes an assertion failure. Passwords are derived from the phone number, so user and
 * logIn agree without storing them.
 */
package com.obmetra.paradise.chat;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.netease.nimlib.sdk.NimCloud;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.ChatGroupHomeActivity;
import com.obmetra.paradise.ui.activity.LoginActivity;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.SettingActivity;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.fragment.MessageFragment;

import app.adapter.UserInfoViewHolder;
import app.chat.message.ChatBottomPanel;
import server.Store;

/** Accounts of the chat tests: made on the server stand-in and its IM, and logged in as the user does. */
public final class ChatAccounts {
    /**
     * The one driver shared by every helper, so screen and server state carry over from call to
     * call.
     */
    private final AppDriver d;

    public ChatAccounts(AppDriver d) {
        this.d = d;
    }

    /** A user who signed up earlier: the server's account and its IM account. */
    public Store.User user(String phone, String nickname) {
        // The store receives the encrypted form of password(phone), the same plain text tapLogIn
        // later types on the login screen.
        Store.User u = d.server.store().addUser(phone, PasswordSecurityUtils.getEncryptedPassword(password(phone)));
        u.nickname = nickname;
        // The IM account is registered under the server's user_id and wy_password, and setUserInfo
        // runs after the nickname is assigned so the IM profile carries it.
        NimCloud.registerAccount(u.user_id, u.wy_password);
        NimCloud.setUserInfo(u.user_id, u.nickname, u.avatar);
        return u;
    }

    /** The password a user of these tests signed up with. */
    private static String password(String phone) {
        // For example, phone 13800000001 gives secret-13800000001, so each test user has a
        // distinct password.
        return "secret-" + phone;
    }

    /** The chat with user, from the main screen as the user opens it: the home tab's user, his home's 私聊. */
    public ChatRoomActivity openChat(Store.User with) {
        MainActivity main = backToMain();
        // Item 0 of the bottom bar is the home tab; the first wait fails with the nickname in its
        // message if the list never shows it within 15 s.
        main.bottomNavigation.getBottomNavigationItemViews()[0].performClick();
        assertTrue("the home tab lists " + with.nickname, d.until(() -> d.shows(with.nickname), 15000));
        // The tap's result is asserted, so a name that is present but cannot be tapped fails here
        // rather than at the UserHomeActivity wait.
        assertTrue(AppDriver.tapShown(main.getWindow().getDecorView(), with.nickname));
        d.waitFor(UserHomeActivity.class, 5000);
        d.tap(R.id.rlChat);
        ChatRoomActivity chat = d.waitFor(ChatRoomActivity.class, 5000);
        d.settle();
        return chat;
    }

    /** The user goes back (the back key) from the screens over the main screen to it. */
    public MainActivity backToMain() {
        // The loop stops at ten presses or when no activity is left, so it never calls
        // onBackPressed on null and a screen that ignores back cannot loop forever.
        for (int i = 0; i < 10 && d.top() != null && !(d.top() instanceof MainActivity); i++) {
            d.top().onBackPressed();
            d.settle();
        }
        MainActivity main = d.top(MainActivity.class);
        // Callers click bottom-bar items and read fragments next, so this waits up to 15 s for the
        // pager's adapter.
        assertTrue(d.until(() -> main.viewPager.getAdapter() != null, 15000));
        return main;
    }

    /** Types text into the chat's input and taps send. */
    public void send(ChatRoomActivity chat, String text) {
        ChatBottomPanel panel = chat.chatPresenter;
        panel.inputEditText.requestFocus();
        panel.inputEditText.setText(text);
        // 1100 ms pass between setting the text and the send tap; the panel reads the field at
        // click time, so blank input such as three spaces still reaches its own check.
        d.run(1100);
        panel.onClick(panel.sendIcon);
        d.settle();
    }

    /**
     * Logs in as user on the login screen, as the user does: from the launcher at the first login,
     * after logging the last user out on the settings screen (the me tab's 设置) at the next; the
     * main screen opens.
     */
    public MainActivity logIn(Store.User user) {
        tapLogIn(user);
        return d.waitFor(MainActivity.class, 15000);
    }

    /** logIn up to the tap on the login button, after which the main screen opens. */
    public void tapLogIn(Store.User user) {
        // No activity on top means the app was never opened in this test, so login starts from the
        // launcher; otherwise someone is logged in and is logged out through settings first.
        if (d.top() == null) {
            d.toLogin();
        } else {
            d.tapMeRow(backToMain(), "设置");
            d.waitFor(SettingActivity.class, 5000);
            d.tap(R.id.bt_setting_logout);
            // Logout asks for confirmation in a dialog, and the login screen is awaited only after
            // its confirm button is tapped.
            d.tapInDialog(R.id.tv_hint_sure);
            d.waitFor(LoginActivity.class, 5000);
        }
        d.type(R.id.et_login_phone, user.phone);
        d.type(R.id.et_login_pwd, password(user.phone));
        // Ends with the tap and does not wait; logIn adds the wait for MainActivity.
        d.tap(R.id.bt_login);
    }

    /** The user says "hello group" in the group chat of group (named "Alice's"); the chat, closed again. */
    public com.obmetra.paradise.chat.group.GroupChatActivity helloInGroup(Store.User user, String group) {
        logIn(user);
        // The row is always looked up by the name "Alice's", whatever group is passed; group is
        // only compared with the opened chat's sessionId.
        com.obmetra.paradise.chat.group.GroupChatActivity chat = openGroupChat("Alice's");
        assertTrue(group.equals(chat.sessionId));
        d.type(R.id.editTextMessage, "hello group");
        d.tap(R.id.buttonSendMessage);
        // The wait needs exactly one message, so it holds only when the group chat was empty
        // before this call.
        assertTrue(d.until(() -> chat.messageListController.messages.size() == 1, 5000));
        // The chat is finished before it is returned.
        chat.finish();
        d.settle();
        return chat;
    }

    /** The group home, from the me tab's 群聊 count. */
    public ChatGroupHomeActivity groupHome() {
        RecyclerView list = d.meTab(backToMain());
        assertTrue("the me tab's header", d.until(() -> {
            // The list is measured and laid out at 1080 by 1920 on every poll, because
            // findViewHolderForAdapterPosition only finds holders after a layout pass; position 0
            // must be the user header, with a click listener on its third item.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) instanceof UserInfoViewHolder
                    && ((UserInfoViewHolder) list.findViewHolderForAdapterPosition(0)).binding.thirdItemBinding.getRoot().hasOnClickListeners();
        }, 15000));
        ((UserInfoViewHolder) list.findViewHolderForAdapterPosition(0)).binding.thirdItemBinding.getRoot().performClick();
        return d.waitFor(ChatGroupHomeActivity.class, 5000);
    }

    /** The chat of the group named name, from its row on the group home. */
    public com.obmetra.paradise.chat.group.GroupChatActivity openGroupChat(String name) {
        ChatGroupHomeActivity home = groupHome();
        assertTrue("the group home lists " + name, d.until(() -> AppDriver.find(home.recyclerView, name) != null, 5000));
        assertTrue(AppDriver.tapShown(home.recyclerView, name));
        com.obmetra.paradise.chat.group.GroupChatActivity chat = d.waitFor(com.obmetra.paradise.chat.group.GroupChatActivity.class, 5000);
        d.settle();
        return chat;
    }

    /** The message tab, picked in the main screen's bottom bar. */
    public MessageFragment openMessageTab() {
        MainActivity main = backToMain();
        // Index 2 of the bottom bar is the message tab; its fragment is then found among the
        // attached fragments, and an AssertionError is thrown when none matches.
        main.bottomNavigation.getBottomNavigationItemViews()[2].performClick();
        d.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no message tab");
    }

    /** The tab's session row showing name, or null. */
    public static View row(MessageFragment tab, String name) {
        RecyclerView list = tab.messageList;
        // Layout is forced on a 1080 by 1920 frame so that children exist; only laid-out children
        // are searched, so a row outside that frame gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView nick = row.findViewById(R.id.recent_name);
            // contentEquals compares characters, since getText may return a styled CharSequence
            // rather than a String.
            if (nick != null && name.contentEquals(nick.getText())) {
                return row;
            }
        }
        return null;
    }
}
