/*
 * Finishes the asynchronous part of ProfileViewHelper.bindUserInfo. When the resources response
 * arrives, it picks a level image from the wealth table for gender "1" or from the charm table
 * otherwise, and keeps it in ageText[0]. While the activity is still alive, it then shows that
 * image as a circular avatar and sets the VIP badge.
 */
package com.obmetra.paradise.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ResourcesBean;

import util.ActivityUtils;
import image.ImageLoadHelper;

public final class AgeBadgeCallback implements SimpleCallback {

    public final Activity activity;
    /**
     * One-element holder shared with the caller; slot 0 receives the chosen level image.
     */
    public final String[] ageText;
    public final ProfileViewHelper.AgedUserProfile profile;
    public final ImageView avatarView;
    public final ImageView vipView;
    public final boolean hideVipWhenNotVip;

    public AgeBadgeCallback(ProfileViewHelper.AgedUserProfile profile, String[] ageText, final Activity activity, final ImageView avatarView, final ImageView vipView, final boolean hideVipWhenNotVip) {
        this.profile = profile;
        this.ageText = ageText;
        this.activity = activity;
        this.avatarView = avatarView;
        this.vipView = vipView;
        this.hideVipWhenNotVip = hideVipWhenNotVip;
    }

    @Override
    public void onResult(@Nullable int requestId, @Nullable Object bean, @Nullable int resultCode) {
        // Only a resultCode of 0 with a bean carrying both tables goes on; any other response
        // leaves every view unchanged.
        if (resultCode == 0 && bean != null && ((ResourcesBean) bean).getWealth() != null && ((ResourcesBean) bean).getCharm() != null) {
            // nullToEmpty sends a null gender to the charm branch instead of throwing.
            if (StringUtils.nullToEmpty(profile.getGender()).equals("1")) {
                ageText[0] = ((ResourcesBean) bean).getWealth().get(profile.getWealthLevel());
            } else {
                ageText[0] = ((ResourcesBean) bean).getCharm().get(profile.getCharmLevel());
            }

            // The response can arrive after the activity has started finishing, and then no image
            // is loaded.
            if (!ActivityUtils.isActivityFinishing(activity)) {
                if (avatarView != null) {
                    ImageLoadHelper.displayCircleImage(activity, avatarView, ageText[0]);
                }

                if (vipView != null) {
                    if (StringUtils.nullToEmpty(profile.isVip()).equals("1")) {
                        vipView.setVisibility(View.VISIBLE);
                        ImageLoadHelper.displayImage(vipView.getContext(), vipView, profile.getVIPImage(), null);
                    } else if (hideVipWhenNotVip) {
                        vipView.setVisibility(View.GONE);
                    } else {
                        vipView.setVisibility(View.VISIBLE);
                        ImageLoadHelper.displayImage(vipView.getContext(), vipView, profile.getVIPImage(), null);
                    }
                }
            }
        }
    }
}
