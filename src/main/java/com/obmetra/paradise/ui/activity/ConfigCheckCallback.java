/*
 * Handles the location answer in the profile editor: tag 0 with data counts as a fix, and its
 * province and city go to HiddenPositionApi.updatePosition with a RefreshCallback for the reply.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.utils.location.LocationHelper;

import app.location.HiddenPositionApi;

/**
 * The location asked for when the profile editor shows the place again; the icon and the stored
 * flag were already reset. A fix is sent as the shown place (hidden 0), whose reply resets the
 * switch again (RefreshCallback); no fix is only logged.
 */
public final class ConfigCheckCallback implements SimpleCallback {
    public final EditUserInfoActivity activity;

    public ConfigCheckCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data, int tag) {
        EDLog.i("EditUserInfoActivity location result " + status);
        // Any other tag, or null data, only logs the status.
        if (tag == 0 && data != null) {
            // Unchecked cast: data must be a LoctaionModel holding a LocationEntity, otherwise
            // this throws ClassCastException.
            LocationHelper.LocationEntity place = ((LocationHelper.LoctaionModel<LocationHelper.LocationEntity>) data).getLocation();
            HiddenPositionApi.updatePosition(place.getProvince(), place.getCity(), new RefreshCallback(activity));
        }
    }
}
