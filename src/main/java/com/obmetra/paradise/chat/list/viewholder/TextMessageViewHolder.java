/*
 * Binds a text message row. It refreshes the read status, then sets avatar visibility, padding and
 * bubble side from the message direction. Finally it fills the text view and hides the cookie
 * count.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.view.View;
import android.widget.TextView;

import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;

import emoji.EmojiTextHelper;

/**
 * 文本消息展示
 */
final public class TextMessageViewHolder extends MessageViewHolder {


    /**
     * Both views are looked up in the constructor, from tv_chat_text and tv_chat_cookie_num.
     */
    public final TextView contentText;
    public final TextView cookieNumText;


    public TextMessageViewHolder(View itemView) {
        super(itemView);
        contentText = (TextView) itemView.findViewById(R.id.tv_chat_text);
        cookieNumText = (TextView) (itemView.findViewById(R.id.tv_chat_cookie_num));
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_text;
    }

    @Override
    public final int getSendBgRes() {
        return R.drawable.chat_from_bg;
    }

    @Override
    public final int getReceiveBgRes() {
        return R.drawable.chat_to_bg;
    }

    @Override
    public final void bindMessage(int position, MessageViewHolder holder, IMMessage message) {
        updateReadStatus(message);

        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            // Unscaled 59-pixel padding on the side away from the avatar, the same as the cookie
            // row.
            messageFrame.setPadding(0, 0, 59, 0);
            applyBubbleSide(true);

        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            messageFrame.setPadding(59, 0, 0, 0);
            applyBubbleSide(false);
        }
        // Fills the text with a fixed string through EmojiTextHelper, using the application
        // instance as context.
        EmojiTextHelper.setEmojiText(MyApp.appInstance, contentText, "未知消息，无法显示");
        contentText.setVisibility(View.VISIBLE);
        // Logs the numeric message type on every bind.
        EDLog.i("TAG", "value == " + message.getMsgType().getValue());
        cookieNumText.setVisibility(View.GONE);

    }

}
