package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratafen.route.Router;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.fragment.MessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.message.ChatBottomPanel;
import server.Store;

/**
 * The message tab's session rows: B's text shows as B's session in A's tab, and a tap on it opens
 * the chat with B, showing the text.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTapTest {
    private AppDriver d;
    private Store.User a;
    private Store.User b;
    private ChatAccounts accounts;

    @Before
    public void setUp() {
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
        a = accounts.user("13800000001", "Alice");
        b = accounts.user("13800000002", "Bob");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private static View row(MessageFragment tab, String name) {
        RecyclerView list = tab.messageList;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nick = list.getChildAt(i).findViewById(R.id.recent_name);
            if (nick != null && name.contentEquals(nick.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tappingASessionRowOpensTheChatWithThatAccount() {
        accounts.signIn(b);
        Router.getInstance().route(d.app, "chatroom://touid=" + a.user_id + "&toname=" + a.nickname).onAction();
        ChatBottomPanel panel = d.waitFor(ChatRoomActivity.class, 5000).chatPresenter;
        d.settle();
        panel.inputEditText.requestFocus();
        panel.inputEditText.setText("你好 Alice");
        d.run(1100);
        panel.onClick(panel.sendIcon);
        d.settle();
        d.top().finish();
        d.settle();

        accounts.signIn(a);
        Intent intent = new Intent(d.app, FragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        d.app.startActivity(intent);
        FragmentActivity host = d.waitFor(FragmentActivity.class, 5000);
        host.setTheme(R.style.AppTheme);
        MessageFragment tab = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        d.settle();
        assertTrue("B's session is listed", d.until(() -> row(tab, "Bob") != null, 5000));

        row(tab, "Bob").performClick();
        ChatRoomActivity chat = d.waitFor(ChatRoomActivity.class, 5000);
        assertEquals(b.user_id, chat.getIntent().getStringExtra("extra_user_info"));
        assertTrue("the chat shows B's text", d.until(() -> d.shows("你好 Alice"), 5000));
    }
}
