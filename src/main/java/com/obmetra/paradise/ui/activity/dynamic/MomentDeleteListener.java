/*
 * Answers the delete prompt on the detail screen: onCancel posts the moment's id to Sm/moment/del
 * and lets DeleteMomentCallback close the screen on success, while onConfirm does nothing.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import com.obmetra.paradise.utils.HintPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;

import java.util.HashMap;

public final class MomentDeleteListener implements HintPopup.HintPopupCallback {

    public final DetailActivityListener activityListener;

    public MomentDeleteListener(DetailActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        DynamicDetailActivity activity = activityListener.activity;
        HashMap<String, String> params = new HashMap<>();
        // Uses activity.moment, which is the server's copy once loadMomentDetail has answered; it
        // must not be null here.
        params.put("moment_id", activity.moment.getMoment_id());
        OkHttpUtils
                .post()
                .url(ApiUrls.apiHost + "Sm/moment/del")
                .params(params)
                .build()
                .execute(new DeleteMomentCallback(activity));
    }
}
