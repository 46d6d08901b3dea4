/*
 * Holds the text view of a plain text chat row, looked up once when the holder is created so
 * binding code can set its text without searching the layout again.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

/**
 * 文本消息展示ViewHolder
 */

public final class TextViewHolder extends RecyclerView.ViewHolder {

    /**
     * 文本消息
     */
    public final TextView messageText;

    public TextViewHolder(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.messageTextView);
    }
}
