/*
 * Binds a card message: a card with a title, a content text with a colored span, and an icon
 * loaded by Glide. The constructor hides both heads and sizes the card once: the width is the
 * display width minus 15 dp on each side, and the height is a fixed 125 dp. bind goes straight to
 * bindCardMessage. That method reads the title and content text models from the attachment's map.
 * It leaves the views unchanged when the attachment is not a MessageCardAttachment or has no map.
 */
package com.obmetra.paradise.chat.list.viewholder;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.session.extension.MessageCardAttachment;
import com.obmetra.paradise.chat.session.extension.session_model.MessageCardBasicModel;
import com.obmetra.paradise.utils.DensityUtils;
import com.obmetra.paradise.utils.SpanUtils;
import app.config.ApiUrls;

/**
 * 卡片类消息展示
 */
public final class CardViewHolder extends MessageViewHolder<CardViewHolder> {

    public final Context context;
    public final TextView titleView;
    public final TextView contentView;
    public final ImageView iconView;

    public CardViewHolder(Context context, View rootView) {
        super(rootView);
        // The heads are hidden once here. bind never changes them, so they stay hidden for every
        // reused item.
        leftHead.setVisibility(View.GONE);
        rightHead.setVisibility(View.GONE);
        this.context = context;
        titleView = rootView.findViewById(R.id.title);
        contentView = rootView.findViewById(R.id.contentText);
        iconView = rootView.findViewById(R.id.iconImage);
        CardView rootCardView = rootView.findViewById(R.id.cardRootView);
        FrameLayout.LayoutParams rootCardLayoutParams = (FrameLayout.LayoutParams) rootCardView.getLayoutParams();
        // Example: on a 1080 px wide display at density 3, 15 dp is 45 px, so the card width is
        // 1080 - 90 = 990 px.
        rootCardLayoutParams.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - DensityUtils.dipToPx(context, 15.0F) * 2;
        rootCardLayoutParams.height = DensityUtils.dipToPx(context, 125.0F);
    }

    @Override
    public final int getSendBgRes() {
        // 0 means no bubble background. bind does not call applyBubbleSide anyway, so the card
        // layout keeps its own look.
        return 0;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.chat_card_layout;
    }

    @Override
    public final int getReceiveBgRes() {
        return 0;
    }

    @Override
    public final void bind(int position, CardViewHolder holder, IMMessage message) {
        bindCardMessage(message);
    }

    public final void bindCardMessage(IMMessage message) {
        // Passing null hides the read label, whatever the message's direction or session.
        updateReadStatus(null);
        if (message.getAttachment() != null && message.getAttachment() instanceof MessageCardAttachment) {
            MessageCardAttachment attachment = (MessageCardAttachment) message.getAttachment();
            if (attachment.getCardTextMessage() == null) {
                return;
            }
            // The map must hold TextModel values under both the "title" and "content" keys,
            // because their fields are read without null checks.
            MessageCardBasicModel.TextModel title = (MessageCardBasicModel.TextModel) attachment.getCardTextMessage().get("title");
            MessageCardBasicModel.TextModel title2 = (MessageCardBasicModel.TextModel) attachment.getCardTextMessage().get("title");
            String titleText = title2.content;
            titleView.setText(titleText);
            SpanUtils.setColoredSpan(titleView, title.content, title.touchContent, title.color, null);

            MessageCardBasicModel.TextModel content = (MessageCardBasicModel.TextModel) attachment.getCardTextMessage().get("content");
            String contentText = content.content;
            String colorText = content.touchContent;
            SpanUtils.setColoredSpan(contentView, contentText, colorText, content.color, null);

            // ApiUrls.toImageUrl turns the icon path into a loadable URL before Glide fetches it
            // into iconView.
            Glide.with(context).load(ApiUrls.toImageUrl(attachment.getCardIconPath())).into(iconView);
        }
    }

}
