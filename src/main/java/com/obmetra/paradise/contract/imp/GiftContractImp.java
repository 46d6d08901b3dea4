/*
 * Asks the server for the gift list with a bodiless POST to ApiUrls.giftListUrl() and reports
 * through the SimpleCallback. Network errors and unusable responses both end in the same (0, null,
 * -1) call, so the caller can't tell them apart.
 */
package com.obmetra.paradise.contract.imp;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.List;
import java.util.Map;

import app.config.ApiUrls;
import contract.GiftContract;
import okhttp3.Call;

/** The server's gift list (the gifts of its {gift, backpack}): the callback hears (0, gifts, 0), or (0, null, -1) when it failed. */
public final class GiftContractImp implements GiftContract {
    @Override
    public void loadGifts(final SimpleCallback callback) {
        OkHttpUtils.post().url(ApiUrls.giftListUrl()).build().execute(new Callback<BaseModel<Map<String, List<Object>>>>() {
            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(0, null, -1);
            }

            @Override
            public void onResponse(BaseModel<Map<String, List<Object>>> response) {
                // Only a getC() of 200 with a non-null getP() counts as success; a map without a
                // "gift" key still passes null with code 0.
                if (response.getC() == 200 && response.getP() != null) {
                    callback.onResult(0, response.getP().get("gift"), 0);
                } else {
                    callback.onResult(0, null, -1);
                }
            }
        });
    }
}
