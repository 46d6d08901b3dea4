/*
 * Handles the reply to a request from the heat chat group screen in the same way ClockInCallback
 * does. Loading is hidden, a getC() of 200 reloads the group's hot list, and each reply that
 * reaches onResponse goes to RechargePrompt.
 */
package com.obmetra.paradise.chat.group;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import app.recharge.RechargePrompt;
import okhttp3.Call;
import app.config.ApiUrls;

class HeatGroupCallback extends Callback {

    public final HeatChatGroupActivity activity;

    public HeatGroupCallback(HeatChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // With a null exception the loading indicator is left showing.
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
        // The hot list reloads with the group id from the activity's own groupModel, not from the
        // reply.
        if (200 == baseModel.getC()) {
            activity.loadHotList(activity.groupModel.getGroupInfo().getGroupId());
        }
        RechargePrompt.showPrompt(baseModel, activity);
    }
}
