/*
 * Stacks a DynamicRoundImageView and an ImageView that fill the frame, the second over the first.
 * The avatar is padded in from the edges in proportion to the view's size, so the overlay covers
 * it and the margin around it. setData loads the avatar and either loads the ornament named by the
 * Wear or clears and hides the overlay. The other setters reduce to these paths with no ornament.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.WearBaseModel;

import image.ImageLoadHelper;

/**
 * A user's round avatar with the head ornament ("head wear") the user wears drawn over it.
 */
public class WearAvatarView extends FrameLayout {
    /** The avatar, inset so that the ornament frames it. */
    public final DynamicRoundImageView avatarView;
    /** The head ornament; hidden when the user wears none. */
    public final ImageView wearView;

    public WearAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public WearAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        avatarView = new DynamicRoundImageView(context);
        // CENTER_CROP fills the padded area, cutting off the parts of the picture that do not fit.
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        wearView = new ImageView(context);
        wearView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        wearView.setVisibility(View.GONE);
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so it is drawn over the avatar.
        addView(wearView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the ornament is drawn around the avatar: the avatar takes the middle 3/4
        int inset = Math.min(w, h) / 8;
        avatarView.setPadding(inset, inset, inset, inset);
    }

    public void setData(String avatar) {
        setData(avatar, null);
    }

    /** Shows the avatar at this server path and the head ornament of wear, if any. */
    public void setData(String avatar, WearBaseModel.Wear wear) {
        avatarView.setAvatar(avatar);
        // A missing Wear is treated like an empty head-wear path.
        String headWear = wear == null ? null : wear.getHeadWear();
        if (StringUtils.isNullOrEmpty(headWear)) {
            // Clearing the drawable, not just hiding the view, keeps an old ornament from showing
            // when the view is reused for another user.
            wearView.setImageDrawable(null);
            wearView.setVisibility(View.GONE);
        } else {
            wearView.setVisibility(View.VISIBLE);
            ImageLoadHelper.displayImage(getContext(), wearView, headWear, "!160");
        }
    }

    public void setAvatar(String avatar) {
        setData(avatar, null);
    }

    public void setAvatarRes(int resId) {
        // A resource avatar always comes without an ornament.
        avatarView.setAvatarRes(resId);
        wearView.setImageDrawable(null);
        wearView.setVisibility(View.GONE);
    }
}
