/*
 * An AppCompatImageView with two ways to fill it: a server path handed to ImageLoadHelper, or a
 * drawable resource set directly.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import image.ImageLoadHelper;

/**
 * A round image: a user's avatar loaded from its server path, or a drawable.
 */
public class DynamicRoundImageView extends AppCompatImageView {
    public DynamicRoundImageView(@NonNull Context context) {
        super(context);
    }

    public DynamicRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the avatar at this server path (or local file), cropped to a circle. */
    public void setAvatar(String url) {
        // ImageLoadHelper does the loading into this view; the size argument is passed through as
        // it stands.
        ImageLoadHelper.displayAvatar(getContext(), this, url, "!160");
    }

    public void setAvatarRes(int resId) {
        // Bypasses the loader and shows the resource straight away.
        setImageResource(resId);
    }
}
