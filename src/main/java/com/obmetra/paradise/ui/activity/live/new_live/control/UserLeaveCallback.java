/*
 * Receives the reply to the LiveApi.setMic call that LiveController.onUserLeave makes when a
 * spectator leaves; failures are ignored.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class UserLeaveCallback extends Callback {

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        BaseModel model = (BaseModel) response;
    }

    public UserLeaveCallback() {
    }
}
