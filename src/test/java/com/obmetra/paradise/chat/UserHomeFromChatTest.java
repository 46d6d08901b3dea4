package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratafen.route.Router;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.message.ChatBottomPanel;
import server.Store;

/** Job 16 from a chat: a tap on B's avatar beside B's message opens B's home, showing B's name. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeFromChatTest {
    private AppDriver d;
    private ChatAccounts accounts;

    @Before
    public void setUp() {
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void tappingTheSendersAvatarOpensTheirHome() {
        Store.User a = accounts.user("13800001601", "Alice");
        Store.User b = accounts.user("13800001602", "Bob");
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
        Router.getInstance().route(d.app, "chatroom://touid=" + b.user_id + "&toname=" + b.nickname).onAction();
        ChatRoomActivity chat = d.waitFor(ChatRoomActivity.class, 5000);
        assertTrue("the chat shows B's text", d.until(() -> d.shows("你好 Alice"), 5000));
        RecyclerView list = chat.findViewById(R.id.chat_root_recycler);
        View avatar = null;
        for (int i = 0; i < list.getChildCount() && avatar == null; i++) {
            View head = list.getChildAt(i).findViewById(R.id.iv_left_head);
            if (head != null && head.getVisibility() == View.VISIBLE && head.hasOnClickListeners()) {
                avatar = head;
            }
        }
        avatar.performClick();
        d.settle();

        UserHomeActivity home = d.waitFor(UserHomeActivity.class, 5000);
        assertEquals(b.user_id, home.targetId);
        assertTrue("B's name on the home", d.until(() -> "Bob".contentEquals(home.binding.headUser.tvName.getText()), 5000));
    }
}
