/*
 * Pairs a rounded avatar image with a heat text, both taken from an inflated layout. initView
 * starts the text at "0" in one color. setHeatValue replaces the text and switches to a second
 * color, so the color shows whether a value has been set. setAvatar hands the URL to
 * ImageLoadHelper.
 */
package com.obmetra.paradise.chat.group.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.RoundedImageView;

import image.ImageLoadHelper;

public class AvatarAndTextView extends FrameLayout {

    public TextView heatView;
    public RoundedImageView avatarView;

    public AvatarAndTextView(Context context) {
        super(context);
        initView(context);
    }

    public AvatarAndTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AvatarAndTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.avatar_and_text_view, this, false);
        this.heatView = view.findViewById(R.id.heat);
        // This is the default until setHeatValue is called. Neither setter checks for null views,
        // so the layout must contain both the heat and avatar ids.
        heatView.setText("0");
        heatView.setTextColor(Color.parseColor("#929292"));
        this.avatarView = view.findViewById(R.id.avatar);
        this.addView(view);
    }

    public void setAvatar(String url) {
        ImageLoadHelper.displayAvatar(avatarView.getContext(), avatarView, url, "!160");
    }

    public void setHeatValue(String value) {
        // The color switches on every call, even for a value of "0", and no shown method switches
        // it back.
        heatView.setTextColor(Color.parseColor("#F29508"));
        heatView.setText(value);
    }

}
