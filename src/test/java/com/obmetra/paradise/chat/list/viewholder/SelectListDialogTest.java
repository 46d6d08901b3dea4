/*
 * Tests the long-press menu of a text message in Alice's chat with Bob. Alice sends one text,
 * long-presses its row, and checks that each menu row runs its own action on that message. Copy
 * puts the text on the system clipboard and keeps the message. Delete removes it from the chat's
 * adapter. Each row dismisses the menu, so the test long-presses again to get a fresh dialog
 * before the second action.
 */
package com.obmetra.paradise.chat.list.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.ChatAccounts;
import com.obmetra.paradise.chat.ChatRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/**
 * The select-list family (DialogUtils.showSelectList), through a chat text message's long-press
 * menu in A's chat with B: each row reaches the message's own action.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectListDialogTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** A finger held on the text's row of the chat: the menu it shows. */
    private Dialog longPress(RecyclerView list, String text) {
        // `longPressShown` returns true only if a view showing the text was found and
        // long-pressed; settling then lets the menu dialog appear.
        assertTrue(AppDriver.longPressShown(list, text));
        d.settle();
        Dialog dialog = d.dialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void copyRowPutsTheMessageOnTheClipboardAndDeleteRowDeletesIt() {
        ChatAccounts accounts = new ChatAccounts(d);
        Store.User a = accounts.user("13800000001", "Alice");
        Store.User b = accounts.user("13800000002", "Bob");
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        accounts.send(chat, "see you at eight");
        RecyclerView list = chat.findViewById(R.id.chat_root_recycler);
        // The wait needs both a single bound row and the sent text in it before the long press can
        // find it.
        assertTrue(d.until(() -> list.getChildCount() == 1 && AppDriver.find(list, "see you at eight") != null, 5000));

        Dialog dialog = longPress(list, "see you at eight");
        // The first row of the menu is copy (复制) and the second is delete (删除), checked by their
        // labels before they are tapped.
        TextView copy = dialog.findViewById(R.id.tv_text1);
        assertEquals("复制", copy.getText().toString());
        copy.performClick();
        // Each row closes the menu at once, so the dialog is no longer showing right after the
        // click.
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("see you at eight", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying must not change the chat, so the adapter still holds exactly one message.
        assertEquals(1, chat.messageListHelper.adapter.getMessageCount());

        // The earlier dialog was dismissed, so a new long press is needed to get a fresh menu for
        // delete.
        dialog = longPress(list, "see you at eight");
        TextView delete = dialog.findViewById(R.id.tv_text2);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        assertFalse(dialog.isShowing());
        // The deletion shows up asynchronously, so the count is polled until it reaches 0.
        assertTrue("deleted", d.until(() -> chat.messageListHelper.adapter.getMessageCount() == 0, 5000));
    }
}
