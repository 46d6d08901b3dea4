package com.obmetra.paradise.chat.list.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.session.extension.TextAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The select-list family (DialogUtils.showSelectList), through a chat text message's long-press
 * menu: each row reaches the message's own action.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectListDialogTest {
    private final StringBuilder deleted = new StringBuilder();

    private Dialog longPress(AppCompatActivity host, String text) {
        TextViewHolder2 holder = new TextViewHolder2(host, LayoutInflater.from(host).inflate(R.layout.chat_item, null));
        holder.deleteListener = () -> deleted.append("deleted");
        TextAttachment attachment = new TextAttachment();
        attachment.setText(text);
        new TextLongClickListener(holder, attachment).onLongClick(holder.rootView);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void copyRowPutsTheMessageOnTheClipboard() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog dialog = longPress(host, "  see you at eight ");
        TextView copy = dialog.findViewById(R.id.tv_text1);
        assertEquals("复制", copy.getText().toString());
        copy.performClick();
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("see you at eight", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("", deleted.toString());
    }

    @Test
    public void deleteRowDeletesTheMessage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog dialog = longPress(host, "hello");
        TextView delete = dialog.findViewById(R.id.tv_text2);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("deleted", deleted.toString());
    }
}
