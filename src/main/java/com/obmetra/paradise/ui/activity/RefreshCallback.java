/*
 * Handles a response from the HTTP callback library. On code 200 it calls resetHidePlaceIcon,
 * which switches to the visible-location icon and saves the cleared flag for the current user.
 * Errors and other codes change nothing.
 */
package com.obmetra.paradise.ui.activity;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

class RefreshCallback extends Callback {
    public final EditUserInfoActivity activity;

    public RefreshCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(Object response) {
        BaseModel baseModel = (BaseModel) response;
        int code = baseModel.getC();
        String baseUrl = ApiUrls.baseUrl;
        if (code == 200) {
            String[] permissions = EditUserInfoActivity.locationPermissions;
            activity.resetHidePlaceIcon();
        }
    }
}
