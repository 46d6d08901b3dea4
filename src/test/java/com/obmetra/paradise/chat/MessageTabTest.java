package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.session.extension.TextAttachment;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.fragment.MessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ChatEndpoints;
import server.Reply;
import server.Store;
import signature.SignatureCallback;
import signature.SignatureManager;

/**
 * The message tab (MessageFragment): a text A sent reaches B's tab as A's session with one unread
 * message; the chat status picked from the tab's menu is kept by the server, and a refusal leaves
 * the shown status as it was and tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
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

    /** A text as the chat screen sends it: a signed text attachment in a custom IM message. */
    private void sendText(Store.User to, String text) {
        final boolean[] sent = {false};
        SignatureManager.Holder.INSTANCE.getSignature(to.user_id, new SignatureCallback() {
            @Override
            public void onSuccess(String pass) {
                TextAttachment attachment = new TextAttachment();
                attachment.setPass(pass);
                attachment.setText(text);
                attachment.setFrom(ServerApi.getUserId());
                attachment.setTo(to.user_id);
                attachment.setType(100);
                NIMClient.getService(MsgService.class).sendMessage(
                        MessageBuilder.createCustomMessage(to.user_id, SessionTypeEnum.P2P, "你有一条新的消息", attachment), false);
                sent[0] = true;
            }

            @Override
            public void onFailure(RuntimeException exception) {
            }
        });
        assertTrue("sent", d.until(() -> sent[0], 5000));
    }

    /** The message tab, as the main screen holds it. */
    private MessageFragment openMessageTab() {
        Intent intent = new Intent(d.app, FragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        d.app.startActivity(intent);
        FragmentActivity host = d.waitFor(FragmentActivity.class, 5000);
        host.setTheme(R.style.AppTheme);
        MessageFragment tab = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        d.settle();
        return tab;
    }

    private static View row(MessageFragment tab, String name) {
        RecyclerView list = tab.messageList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView nick = row.findViewById(R.id.recent_name);
            if (nick != null && name.contentEquals(nick.getText())) {
                return row;
            }
        }
        return null;
    }

    /** Taps the row of the drop-down menu showing text. */
    private void tapMenu(String text) {
        PopupWindow popup = shadowOf(d.app).getLatestPopupWindow();
        assertNotNull("a menu shows", popup);
        View item = find(popup.getContentView(), text);
        assertNotNull("the menu has " + text, item);
        item.performClick();
        d.settle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void aTextFromAShowsAsHerSessionWithOneUnread() {
        accounts.signIn(a);
        sendText(b, "你好 Bob");

        accounts.signIn(b);
        MessageFragment tab = openMessageTab();
        assertTrue("A's session is listed", d.until(() -> row(tab, "Alice") != null, 5000));
        View row = row(tab, "Alice");
        assertEquals("你好 Bob", ((TextView) row.findViewById(R.id.recent_content)).getText().toString());
        TextView unread = row.findViewById(R.id.recent_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void theChatStatusPickedInTheMenuIsKept() {
        accounts.signIn(b);
        MessageFragment tab = openMessageTab();
        assertTrue("the status is loaded", d.until(() -> "所有人可撩".contentEquals(tab.chatStatusNameView.getText()), 5000));

        tab.rootView.findViewById(R.id.selectButton).performClick();
        d.settle();
        tapMenu("先打招呼");
        assertTrue(d.until(() -> "1".equals(ChatEndpoints.state(d.server.store()).imSwitch.get(b.user_id)), 5000));
        assertEquals("先打招呼", tab.chatStatusNameView.getText().toString());
        // the first time, the status's warning explains it
        assertNotNull("the warning shows", d.dialog());
    }

    @Test
    public void aRefusedStatusChangeKeepsTheShownStatus() {
        d.server.on("Sm/Chat/setImChat", req -> Reply.fail(Reply.PARAM_ERROR, "refused"));
        accounts.signIn(b);
        MessageFragment tab = openMessageTab();
        assertTrue(d.until(() -> "所有人可撩".contentEquals(tab.chatStatusNameView.getText()), 5000));

        tab.rootView.findViewById(R.id.selectButton).performClick();
        d.settle();
        tapMenu("VIP可撩");
        assertTrue("the app says the change failed", d.until(() -> "设置失败".equals(d.lastToast()), 5000));
        assertEquals("所有人可撩", tab.chatStatusNameView.getText().toString());
    }
}
