/*
 * Handles the reply to a clock-in request started from the heat chat group screen. The loading
 * indicator shown before the request is hidden here, and on success the hot list is reloaded for
 * the same group.
 */
package com.obmetra.paradise.chat.group;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import app.recharge.RechargePrompt;
import okhttp3.Call;
import app.config.ApiUrls;

class ClockInCallback extends Callback {

    public final HeatChatGroupActivity activity;

    public ClockInCallback(HeatChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // Loading is hidden only when an exception object is passed in; with a null exception the
        // indicator stays up.
        if (e != null) {
            activity.hideLoading();
        }
    }

    @Override
    public final void onResponse(Object response) {
        BaseModel baseModel = (BaseModel) response;

        HeatChatGroupActivity activity = this.activity;
        activity.hideLoading();

        String host = ApiUrls.apiHost;
        // Only a getC() value of 200 triggers the reload, but every reply that reaches this method
        // is then handed to RechargePrompt with the activity.
        if (200 == baseModel.getC()) {
            activity.loadHotList(activity.groupModel.getGroupInfo().getGroupId());
        }
        RechargePrompt.showPrompt(baseModel, activity);
    }
}
