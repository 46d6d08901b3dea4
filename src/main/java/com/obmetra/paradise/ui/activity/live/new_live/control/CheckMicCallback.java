/*
 * Receives the reply to the check-mic post that LiveController.onUserJoined sends for a joining
 * user; a failed request is ignored.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

class CheckMicCallback extends Callback {

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        BaseModel model = (BaseModel) response;
        model.getC();
        String apiHost = ApiUrls.apiHost;
    }

    public CheckMicCallback() {
    }
}
