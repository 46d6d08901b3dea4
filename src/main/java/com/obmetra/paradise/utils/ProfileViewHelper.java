/*
 * Binds a user's gender badge, age, level avatar image and VIP badge into views that may each be
 * null. bindUserInfo sets gender and age at once and leaves the avatar and VIP badge to
 * AgeBadgeCallback, which runs when ServerApi.getResources answers. bindUserCard works
 * synchronously from the cached PUtilsImp.resources and binds nothing if that cache is incomplete.
 * In both, gender "1" selects the wealth table and the male drawables, and any other gender
 * selects the charm table and the female drawables.
 */
package com.obmetra.paradise.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;

import util.ActivityUtils;
import image.ImageLoadHelper;
import com.obmetra.paradise.utils.AgeUtils;

public final class ProfileViewHelper {

    /**
     * Profile data as strings; only gender and isVip are compared, each against "1".
     */
    public interface UserProfile {

        String getWealthLevel();

        String getCharmLevel();

        String getGender();

        String getBirthDay();

        String isVip();

        String getVIPImage();
    }

    /**
     * Adds a ready-made age text, which bindUserInfo shows as it is; bindUserCard instead computes
     * the age from getBirthDay.
     */
    public interface AgedUserProfile extends UserProfile {
        String getAge();
    }

    public static void bindUserInfo(@NonNull final Activity activity,
                                    @Nullable final LinearLayout ageBgView,
                                    @Nullable final ImageView genderIconView,
                                    @Nullable final TextView ageView,
                                    @Nullable final ImageView avatarView,
                                    @Nullable final ImageView vipView,
                                    @NonNull final AgedUserProfile profile, boolean hideVipWhenNotVip) {

        // A null gender leaves the badge background and icon untouched.
        if (profile.getGender() != null) {
            if (profile.getGender().equals("1")) {
                if (ageBgView != null)
                    ageBgView.setBackgroundResource(R.drawable.blue_age_bacl);
                if (genderIconView != null)
                    genderIconView.setImageResource(R.drawable.gender_man_icon);
            } else {
                if (ageBgView != null)
                    ageBgView.setBackgroundResource(R.drawable.age_icon);
                if (genderIconView != null)
                    genderIconView.setImageResource(R.drawable.follow_woman_icon);
            }
        }

        if (ageView != null) {
            ageView.setText(profile.getAge());
        }

        final String[] item = new String[1];


        // The avatar and VIP badge are set later in AgeBadgeCallback, which gets item as its
        // holder for the chosen image.
        ServerApi.getResources(new AgeBadgeCallback(profile, item, activity, avatarView, vipView, hideVipWhenNotVip));
    }

    /**
     * Unlike bindUserInfo, this method calls equals directly on getGender() and isVip(), so
     * neither may return null here.
     */
    public static void bindUserCard(@NonNull final Activity activity,
                                    @Nullable final ImageView avatarView,
                                    @Nullable final ImageView vipView,
                                    @Nullable final LinearLayout ageBgView,
                                    @Nullable final ImageView genderIconView,
                                    @Nullable final TextView ageView,
                                    @NonNull final UserProfile profile) {
        String item = null;

        ResourcesBean resourcesBean = PUtilsImp.resources;
        // Nothing cached yet: request a load and skip binding this time
        if (resourcesBean == null) {
            PUtilsImp.loadResources(null);
        }

        // Missing level tables also end the call, so in that case no view is touched, not even
        // gender and age.
        if (resourcesBean == null || resourcesBean.getWealth() == null || resourcesBean.getCharm() == null) {
            return;
        }

        if (profile.getGender().equals("1")) {
            item = resourcesBean.getWealth().get(profile.getWealthLevel());
        } else {
            item = resourcesBean.getCharm().get(profile.getCharmLevel());
        }


        if (!ActivityUtils.isActivityFinishing(activity)) {
            if (avatarView != null) {
                ImageLoadHelper.displayCircleImage(activity, avatarView, item);
            }

            if (vipView != null) {
                // A VIP gets a fixed drawable here, not profile.getVIPImage() as in
                // AgeBadgeCallback.
                if (profile.isVip().equals("1")) {
                    vipView.setBackgroundResource(R.drawable.white_vip_yes);
                    vipView.setVisibility(View.VISIBLE);
                } else {
                    // Hides a non-VIP view; the VIP branch above makes a reused view visible again.
                    vipView.setVisibility(View.GONE);
                }
            }


            if (profile.getGender().equals("1")) {
                if (ageBgView != null)
                    ageBgView.setBackgroundResource(R.drawable.blue_age_bacl);
                if (genderIconView != null)
                    genderIconView.setImageResource(R.drawable.gender_man_icon);
            } else {
                if (ageBgView != null)
                    ageBgView.setBackgroundResource(R.drawable.age_icon);
                if (genderIconView != null)
                    genderIconView.setImageResource(R.drawable.follow_woman_icon);
            }

            if (ageView != null) {
                // The age is computed from the birthday on each call, and the empty-string prefix
                // turns the result into text.
                ageView.setText("" + AgeUtils.calculateAge(profile.getBirthDay()));
            }


        }
    }
}
