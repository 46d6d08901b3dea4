/*
 * Builds one broadcast banner from a BroadcastItem by inflating view_broadcast into itself and
 * filling its avatar, names and text from item.bean. Every tappable part gets its own listener
 * object built from this view and the item. The whole text carries one span made the same way. The
 * receiver's name is shown and tappable only when the bean has a receiver.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.TvAndBroadcastBean;
import com.obmetra.paradise.server.BroadCastService;

import image.ImageLoadHelper;

/**
 * A broadcast banner (BroadCastService): the sender's avatar and name, the receiver's name and the
 * words, which link to the sender; a tap on the banner, the avatar, a name or the words opens that
 * user's home.
 */
public final class BroadcastView extends FrameLayout {
    public final Context context;

    public BroadcastView(Context context, BroadCastService.BroadcastItem item) {
        super(context);
        this.context = context;
        // attachToRoot true places the layout's views inside this FrameLayout, so the findViewById
        // calls below search this banner's own views.
        LayoutInflater.from(context).inflate(R.layout.view_broadcast, this, true);
        TvAndBroadcastBean bean = item.bean;
        ImageView avatar = findViewById(R.id.iv_broadcast_avatar);
        TextView fromName = findViewById(R.id.tv_broadcast_from_name);
        TextView toName = findViewById(R.id.tv_broadcast_to_name);
        TextView content = findViewById(R.id.tv_broadcast_content);
        // A null content becomes an empty string, so the span below covers zero characters instead
        // of failing on null.
        SpannableString words = new SpannableString(bean.getContent() == null ? "" : bean.getContent());
        // The span runs from 0 to the full length. Being exclusive at both ends, it does not grow
        // over text inserted before or after it.
        words.setSpan(new BroadcastFromUserSpan(this, item), 0, words.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(words);
        // LinkMovementMethod is what passes taps on the text to the spans in it; without it the
        // span set above would get no taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        ImageLoadHelper.displayAvatar(context, avatar, bean.getFormUserInfo().getAvatar(), "!160");
        fromName.setText(bean.getFormUserInfo().getNickname());
        setOnClickListener(new BroadcastFromUserClickListener(this, item));
        avatar.setOnClickListener(new BroadcastFromUserAvatarListener(this, item));
        fromName.setOnClickListener(new BroadcastFromUserNameListener(this, item));
        if (bean.getToUserInfo() != null) {
            toName.setText(bean.getToUserInfo().getNickname());
            toName.setOnClickListener(new BroadcastToUserClickListener(this, item));
        } else {
            toName.setVisibility(View.GONE);
        }
    }
}
