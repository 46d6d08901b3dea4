package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

/**
 * The location asked for when the profile editor shows the place again; the icon and the stored
 * flag were already reset, so a result is only logged.
 */
public final class ConfigCheckCallback implements SimpleCallback {
    public final EditUserInfoActivity activity;

    public ConfigCheckCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data, int tag) {
        EDLog.i("EditUserInfoActivity location result " + status);
    }
}
