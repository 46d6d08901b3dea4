/*
 * Handles the server reply to a close-live request sent from LivingActivity. A transport error, a
 * non-empty message, any code other than 200 or a missing payload all go to retryCloseLive.
 * Success records the closing statistics into setupModel, shuts the live down and opens the end
 * page.
 */
package com.obmetra.paradise.ui.activity.live;

import android.text.TextUtils;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveCloseBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class CloseLiveCallback extends Callback {
    public final LivingActivity activity;

    public CloseLiveCallback(LivingActivity livingActivity) {
        this.activity = livingActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LivingActivity.retryCloseLive(activity);
    }

    @Override
    public void onResponse(Object o) {
        final BaseModel model = (BaseModel) o;
        // The message is tested first, so a non-empty message counts as failure even when the code
        // is 200.
        if (!TextUtils.isEmpty(model.getM())) {
            LivingActivity.retryCloseLive(activity);
        } else if (model.getC() == 200) {
            if (model.getP() == null) {
                LivingActivity.retryCloseLive(activity);
            } else {
                activity.liveManager.liveClosed = true; // 更改标志位
                LiveCloseBean data = (LiveCloseBean) model.getP();
                // The statistics are written into setupModel before LiveEndActivity.launch, which
                // receives that same model.
                activity.setupModel.getAnchorUserInfoModel()
                        .setTotlaBiscuits("" + data.getCurrent_income());
                activity.setupModel.getAnchorUserInfoModel()
                        .setAudience(StringUtils.nullToEmpty(data.getEnter_count()));
                activity.setupModel.getAnchorUserInfoModel()
                        .setTotalTime(data.getTotal_time() + "");
                activity.liveManager.leaveRoom();
                activity.liveManager.stopLive(true, null);
                // 跳转到直播结束页面
                LiveEndActivity.launch(activity, activity.setupModel);
                activity.finish();
            }
        } else {
            LivingActivity.retryCloseLive(activity);
        }
    }
}
