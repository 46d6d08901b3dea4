/*
 * Fills the level and gender parts of the live end page for one spectator from a resources lookup.
 * With a result flag of 0 it picks a level icon path, loads it into levelIcon, then sets the age
 * background and gender icon; the views are left alone once the activity is destroyed.
 */
package live.listeners;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.ui.activity.live.LiveEndActivity;
import image.ImageLoadHelper;
import util.ActivityUtils;

public final class SpectatorInfoCallback implements SimpleCallback {
    public final LiveEndActivity activity;
    public final SpectatorModel spectator;

    public SpectatorInfoCallback(LiveEndActivity liveEndActivity, SpectatorModel spectatorModel) {
        this.activity = liveEndActivity;
        this.spectator = spectatorModel;
    }

    @Override
    public final void onResult(@Nullable int type, @Nullable Object object, @Nullable int type1) {
        ResourcesBean temp = (ResourcesBean) object;
        if (type1 == 0) {
            // Gender "1" takes the path from the wealth map keyed by the rich level; any other
            // gender, null included, takes it from the charm map keyed by the charm level, and the
            // same test picks the drawables below.
            String path = "1".equals(spectator.getGender()) ? temp.getWealth().get(spectator.getRichLevel()) : temp.getCharm().get(spectator.getCharmLevel());
            if (!ActivityUtils.isDestroyed(activity)) {
                ImageLoadHelper.loadImage(activity, activity.levelIcon, path);
                if ("1".equals(spectator.getGender())) {
                    activity.ageLayout.setBackgroundResource(R.drawable.blue_age_bacl);
                    activity.genderIcon.setImageResource(R.drawable.gender_man_icon);
                } else {
                    activity.ageLayout.setBackgroundResource(R.drawable.age_icon);
                    activity.genderIcon.setImageResource(R.drawable.follow_woman_icon);
                }
            }
        }
    }
}
