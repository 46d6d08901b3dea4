/*
 * Handles the reply to the sm/wall/createMedia post sent by PublishResultCallback. Loading is
 * hidden on every response, and the publish screen closes only on code 200.
 */
package com.obmetra.paradise.ui.activity;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

class CreateMediaCallback extends Callback {
    public final PublishResultCallback parent;

    public CreateMediaCallback(PublishResultCallback parent, ReleaseImageVideoActivity activity) {
        super(activity);
        this.parent = parent;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // Only a non-null exception hides loading.
        if (e != null) {
            this.parent.activity.hideLoading();
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Object o) {
        // Loading is hidden before the code is checked, so a non-200 reply also clears it while
        // leaving the screen open.
        BaseModel response = (BaseModel) o;
        PublishResultCallback parent = this.parent;
        parent.activity.hideLoading();
        int code = response.getC();
        String baseUrl = ApiUrls.baseUrl;
        if (code == 200) {
            parent.activity.finish();
        }
    }
}
