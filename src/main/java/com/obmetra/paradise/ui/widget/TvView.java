/*
 * Builds one TV banner from a TvItem by inflating view_tv into itself and setting the sender's
 * avatar and name, the receiver's name and the plain content. Each tappable part gets its own
 * listener object built from this view and the item. Unlike the broadcast banner, the words carry
 * no span. The receiver's name is filled and tappable only when the bean has a receiver; otherwise
 * it is removed from the layout.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.TvAndBroadcastBean;
import com.obmetra.paradise.server.TvService;

import image.ImageLoadHelper;

/**
 * A TV banner (TvService): the sender's avatar and name, the receiver's name and the words; a tap
 * on the banner, the avatar or a name opens that user's home.
 */
public final class TvView extends FrameLayout {
    public final Context context;

    public TvView(Context context, TvService.TvItem item) {
        super(context);
        this.context = context;
        // With attachToRoot true the layout becomes this view's child, and the lookups below find
        // its views.
        LayoutInflater.from(context).inflate(R.layout.view_tv, this, true);
        TvAndBroadcastBean bean = item.bean;
        ImageView avatar = findViewById(R.id.iv_tv_avatar);
        TextView fromName = findViewById(R.id.tv_tv_from_name);
        TextView toName = findViewById(R.id.tv_tv_to_name);
        ((TextView) findViewById(R.id.tv_tv_content)).setText(bean.getContent());
        ImageLoadHelper.displayAvatar(context, avatar, bean.getFormUserInfo().getAvatar(), "!160");
        fromName.setText(bean.getFormUserInfo().getNickname());
        // Set on the whole banner; taps on the avatar or a name go to their own listeners first.
        setOnClickListener(new TvFromUserClickListener(this, item));
        avatar.setOnClickListener(new TvFromUserAvatarListener(this, item));
        fromName.setOnClickListener(new TvFromUserNameListener(this, item));
        if (bean.getToUserInfo() != null) {
            toName.setText(bean.getToUserInfo().getNickname());
            toName.setOnClickListener(new TvToUserClickListener(this, item));
        } else {
            // GONE takes the empty name out of the layout instead of leaving a blank space.
            toName.setVisibility(View.GONE);
        }
    }
}
