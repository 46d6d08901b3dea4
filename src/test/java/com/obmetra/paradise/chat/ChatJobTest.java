package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratafen.route.Router;
import com.netease.nimlib.sdk.NimCloud;
import com.obmetra.paradise.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.message.ChatBottomPanel;
import server.Store;

/**
 * The chat job: A opens B's chat through the app's chatroom:// route and sends a text, which
 * shows in her list; B signs in and reads it in the same chat. A blank text is refused with the
 * app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private AppDriver d;
    private Store.User a;
    private Store.User b;
    private ChatAccounts accounts;

    @Before
    public void setUp() {
        NimCloud.reset();
        d = AppDriver.start();
        accounts = new ChatAccounts(d);
        a = accounts.user("13800000001", "Alice");
        b = accounts.user("13800000002", "Bob");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** The chat with user as the app's routes open it (chatroom://touid=...&toname=...). */
    private ChatRoomActivity openChat(Store.User with) {
        Router.getInstance().route(d.app, "chatroom://touid=" + with.user_id + "&toname=" + with.nickname).onAction();
        ChatRoomActivity chat = d.waitFor(ChatRoomActivity.class, 5000);
        d.settle();
        return chat;
    }

    /** Types text into the chat's input and taps send. */
    private void send(ChatRoomActivity chat, String text) {
        ChatBottomPanel panel = chat.chatPresenter;
        panel.inputEditText.requestFocus();
        panel.inputEditText.setText(text);
        d.run(1100);
        panel.onClick(panel.sendIcon);
        d.settle();
    }

    @Test
    public void aTextFromAReachesBsChat() {
        accounts.signIn(a);
        ChatRoomActivity chat = openChat(b);
        send(chat, "你好 Bob");
        assertTrue("A's chat shows the text", d.until(() -> d.shows("你好 Bob"), 5000));
        assertEquals(1, chat.messageListHelper.adapter.getMessageCount());
        chat.finish();
        d.settle();

        accounts.signIn(b);
        ChatRoomActivity bChat = openChat(a);
        assertTrue("B reads A's text", d.until(() -> d.shows("你好 Bob"), 5000));
        assertEquals(1, bChat.messageListHelper.adapter.getMessageCount());
    }

    @Test
    public void aBlankTextIsRefused() {
        accounts.signIn(a);
        ChatRoomActivity chat = openChat(b);
        send(chat, "   ");
        assertEquals("不能发送空消息", d.lastToast());
        assertEquals(0, chat.messageListHelper.adapter.getMessageCount());
    }
}
