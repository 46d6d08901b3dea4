/*
 * Receives the result of the setMic call made when a viewer leaves; both errors and responses are
 * taken without acting on them.
 */
package com.obmetra.paradise.ui.activity.live;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class SpectatorCallback extends Callback {
    public SpectatorCallback() {
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(Object o) {
        BaseModel model = (BaseModel) o;
    }
}
