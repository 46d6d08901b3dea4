/*
 * A long press on a text message builds a menu of copy, delete and one optional extra label, then
 * shows it in a select-list dialog whose choice TextMenuCallback handles.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;

import com.obmetra.paradise.chat.session.extension.TextAttachment;
import dialog.DialogUtils;

import java.util.ArrayList;

public final class TextLongClickListener implements View.OnLongClickListener {
    final ChatTextViewHolder holder;
    final TextAttachment attachment;

    public TextLongClickListener(ChatTextViewHolder holder, TextAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public final boolean onLongClick(View v) {
        ArrayList<String> datas = new ArrayList<>();
        datas.add("复制");
        datas.add("删除");
        // Only the first extras entry is offered, and it does something only if it matches a case
        // label in TextMenuCallback, such as "撤回".
        if (holder.extras.length > 0) {
            datas.add(holder.extras[0]);
        }

        DialogUtils.showSelectList(holder.context, datas, new TextMenuCallback(this, datas));
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
