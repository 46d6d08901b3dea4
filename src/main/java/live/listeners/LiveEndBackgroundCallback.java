/*
 * Sets the live end page background from a resources lookup: with a result flag of 0 it takes the
 * "end" entry of the live resources map, makes it a full URL clipped with the "!720" suffix and
 * loads it center-cropped into bgImage.
 */
package live.listeners;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.ui.activity.live.LiveEndActivity;
import com.obmetra.paradise.utils.ImageUrlFormatter;
import app.config.ApiUrls;
import util.ActivityUtils;

public final class LiveEndBackgroundCallback implements SimpleCallback {
    public final LiveEndActivity activity;

    public LiveEndBackgroundCallback(LiveEndActivity liveEndActivity) {
        this.activity = liveEndActivity;
    }

    @Override
    public final void onResult(@Nullable int type, @Nullable Object object, @Nullable int type1) {
        ResourcesBean temp = (ResourcesBean) object;
        if (type1 == 0) {
            String path = temp.getLive().get("end");
            // Glide.with rejects a destroyed activity, so the load is skipped then; a failed load
            // shows live_end_bg instead.
            if (!ActivityUtils.isDestroyed(activity)) {
                Glide.with(activity).load(ImageUrlFormatter.buildClipUrl(ApiUrls.fullUrl(path), "!720")).centerCrop().error(R.drawable.live_end_bg).into(activity.bgImage);
            }
        }
    }
}
