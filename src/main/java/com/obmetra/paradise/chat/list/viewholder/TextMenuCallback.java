/*
 * Acts on the item picked from a text message's long-press menu: it copies the message text,
 * deletes the message through the holder, or starts the VIP check that gates recall. The holder
 * and attachment are reached through the TextLongClickListener that created it.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.server.ServerApi;
import dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public final class TextMenuCallback implements DialogUtils.SelectListener {
    final TextLongClickListener listener;
    private final List<String> items;

    public TextMenuCallback(TextLongClickListener listener, ArrayList<String> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void onItemSelected(int index) {
        // The choice is matched by its label rather than its position, so these cases must use the
        // exact strings added in TextLongClickListener; any other label does nothing.
        switch (items.get(index)) {
            case "复制": {
                // Leading and trailing whitespace is trimmed from the message text before it goes
                // on the clipboard.
                ClipboardManager clipboardManager = (ClipboardManager) listener.holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象
                ClipData clipData = ClipData.newPlainText("聊天消息", listener.attachment.getText().trim());
                //添加ClipData对象到剪切板中
                clipboardManager.setPrimaryClip(clipData);
                ToastHelper.show("以复制到剪切板");
            }
            break;
            case "删除":
                listener.holder.deleteListener.onDelete();
                break;
            case "撤回":
                // Recall goes ahead only once RecallPermissionCallback sees a successful VIP
                // reply.
                ServerApi.queryVipInfo(new RecallPermissionCallback(this));
                break;
            default:
                break;
        }
    }
}
