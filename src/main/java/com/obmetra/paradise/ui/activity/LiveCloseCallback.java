/*
 * Handles the reply to closing a live stream from the main screen. Failures go to
 * MainActivity.handleLiveCloseFailure, while a good reply copies the session totals into the setup
 * model and opens the live end screen.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveCloseBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.ui.activity.live.LiveEndActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class LiveCloseCallback extends Callback<BaseModel<LiveCloseBean>> {

    public final MainActivity activity;
    public final LiveSetupModel model;

    public LiveCloseCallback(MainActivity activity, LiveSetupModel liveSetupModel) {
        this.activity = activity;
        this.model = liveSetupModel;
    }

    @Override
    public void onError(okhttp3.Call call, Exception exception) {
        // Only a non-null exception is treated as a failure.
        if (exception != null) {
            MainActivity.handleLiveCloseFailure(activity, model);
        }
    }

    @Override
    public void onResponse(BaseModel<LiveCloseBean> response) {
        BaseModel responseBean = (BaseModel) response;
        // A non-empty message counts as failure even when the code is 200, which is why it is
        // checked first.
        if (!TextUtils.isEmpty(responseBean.getM())) {
            MainActivity.handleLiveCloseFailure(activity, model);
        } else if (responseBean.getC() == 200) {
            if (responseBean.getP() == null) {
                return;
            }
            // Nothing is launched once the page has been destroyed, and a 200 with no payload is
            // dropped silently.
            if (activity.isPageDestroyed()) {
                return;
            }
            // Numbers become strings by concatenation, so a current_income of 350 is stored as
            // "350".
            model.getAnchorUserInfoModel().setTotlaBiscuits("" + ((LiveCloseBean) responseBean.getP()).getCurrent_income());
            model.getAnchorUserInfoModel().setAudience(
                    StringUtils.nullToEmpty(((LiveCloseBean) responseBean.getP()).getEnter_count()));
            model.getAnchorUserInfoModel().setTotalTime("" + ((LiveCloseBean) responseBean.getP()).getTotal_time());
            LiveEndActivity.launch(activity, model);
        }

    }
}
