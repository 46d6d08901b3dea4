/*
 * Binds one text message into a chat bubble. bindMessage first updates the read status, then shows
 * the left or right avatar and padding according to direction. It fills the text through
 * EmojiTextHelper and attaches the long-press menu only for a TextAttachment. The resource getters
 * supply this holder type's bubble backgrounds and layout.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.chat.session.extension.TextAttachment;
import emoji.EmojiTextHelper;

/**
 * 文本消息
 */
public final class ChatTextViewHolder extends MessageViewHolder {

    final TextView messageText;
    final TextView cookieNumText;
    final Context context;

    /**
     * Views are looked up once here and reused on every bind, since a holder is recycled across
     * many messages.
     */
    public ChatTextViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        messageText = itemView.findViewById(R.id.tv_chat_text);
        cookieNumText = itemView.findViewById(R.id.tv_chat_cookie_num);
    }

    /**
     * The send and receive backgrounds and the item layout are fixed for this holder type and do
     * not depend on the message.
     */
    @Override
    public final int getSendBgRes() {
        return R.drawable.chat_from_bg;
    }

    @Override
    public final int getReceiveBgRes() {
        return R.drawable.chat_to_bg;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_item_text;
    }


    /**
     * Every view touched on one branch is reset on the other, so a recycled holder never keeps
     * state from a previous message.
     */
    @Override
    public final void bindMessage(int position, MessageViewHolder holder, IMMessage message) {
        // Runs before any layout choice, for every direction and content type.
        updateReadStatus(message);

        // Only MsgDirectionEnum.In counts as incoming. Every other direction is drawn as the
        // user's own outgoing message.
        if (message.getDirect() == MsgDirectionEnum.In) {
            leftHead.setVisibility(View.VISIBLE);
            rightHead.setVisibility(View.GONE);
            // Incoming bubbles keep 59px free on the right and outgoing ones on the left; the two
            // branches are mirror images.
            messageFrame.setPadding(0, 0, 59, 0);
            applyBubbleSide(true);
        } else {
            leftHead.setVisibility(View.GONE);
            rightHead.setVisibility(View.VISIBLE);
            messageFrame.setPadding(59, 0, 0, 0);
            applyBubbleSide(false);
        }

        // Only a TextAttachment gets the long-press menu; plain content and other attachments just
        // render the message's content string.
        if (message.getAttachment() != null) {
            if (message.getAttachment() instanceof TextAttachment) {
                TextAttachment textAttachment = (TextAttachment) message.getAttachment();
                // The shown text comes from the attachment, not from message.getContent().
                EmojiTextHelper.setEmojiText(MyApp.appInstance, messageText, textAttachment.getText());

                EDLog.i("TAG","textAttachment == "+textAttachment.getText());
                // A new listener is set on each bind so the menu acts on this message's
                // attachment, not on one from an earlier bind.
                messageText.setOnLongClickListener(new TextLongClickListener(this, textAttachment));

            } else {
                EmojiTextHelper.setEmojiText(MyApp.appInstance, messageText, message.getContent());

                EDLog.i("TAG","tv_chat_text == ");
            }
        } else {

            EmojiTextHelper.setEmojiText(MyApp.appInstance, messageText, message.getContent());
        }
        // Shown on every bind, whichever branch was taken above.
        messageText.setVisibility(View.VISIBLE);
        EDLog.i("TAG","value == "+message.getMsgType().getValue());

        // The cookie count is always hidden for text messages.
        cookieNumText.setVisibility(View.GONE);

    }
}
