/*
 * Shows an optional flag icon with a rounded group avatar, both taken from an inflated layout.
 * setAvatar loads only the image, setFlag sets only the flag, and setData does both in one call. A
 * resource id of 0 means no flag: the flag view is set to GONE so it takes no space. Any other id
 * makes the flag visible and is loaded as its image.
 */
package com.obmetra.paradise.chat.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.RoundedImageView;

import image.ImageLoadHelper;

public class GroupAvatarAndFlagView extends FrameLayout {
    public RoundedImageView avatarView;
    public ImageView flagView;

    public GroupAvatarAndFlagView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GroupAvatarAndFlagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GroupAvatarAndFlagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // The layout is inflated without attaching and then added as a child, so its root params
        // apply inside this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.group_avatar_and_flag_layout, this, false);
        this.avatarView = view.findViewById(R.id.avatar);
        this.flagView = view.findViewById(R.id.flag);
        this.addView(view);
    }

    public void setAvatar(String url) {
        ImageLoadHelper.displayAvatar(getContext(), avatarView, url, "!160");
    }

    public void setData(String url, int resId) {
        ImageLoadHelper.displayAvatar(getContext(), avatarView, url, "!160");
        // Android never assigns 0 as a resource id, which is why 0 can serve as the no-flag value.
        if (resId == 0) {
            flagView.setVisibility(GONE);
        } else {
            flagView.setVisibility(VISIBLE);
            // The GONE branch leaves the previous drawable in place. Showing a flag again
            // therefore always goes through this line with a fresh id.
            flagView.setImageResource(resId);
        }
    }

    public void setFlag(int resId) {
        if (resId == 0) {
            flagView.setVisibility(GONE);
        } else {
            flagView.setVisibility(VISIBLE);
            flagView.setImageResource(resId);
        }
    }

}
