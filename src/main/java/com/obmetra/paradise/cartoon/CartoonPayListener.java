/*
 * Handles the confirm button of a purchase dialog for one cartoon by posting the cartoon id to the
 * pay endpoint and acting on the reply. On a 200 reply whose payload says the cartoon is
 * purchased, it opens the detail screen through ComicListActivity.openDetail. If the payload says
 * VIP is needed, it shows a second confirm dialog whose VipConfirmListener reaches back into this
 * listener for the activity. A network error shows a retry toast, and cancelling does nothing.
 */
package com.obmetra.paradise.cartoon;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.cartoon.model.CartoonListModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.config.ApiUrls;

import dialog.DialogUtils;

import pay.PayStatus;

import okhttp3.Call;

public final class CartoonPayListener implements DialogUtils.ConfirmListener {
    public final CartoonListModel.CartoonListEntity entity;
    public final ComicListActivity activity;

    public CartoonPayListener(ComicListActivity activity, CartoonListModel.CartoonListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void sureListener() {
        PostFormBuilder postBuilder = OkHttpUtils.post();
            postBuilder.url(ApiUrls.apiHost + "sm/Cartoon/pay");
        postBuilder.addParams("cartoon_id",StringUtils.nullToEmpty(entity.getId()));
        postBuilder.build().execute(new Callback<BaseNBean<PayStatus>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (e != null) {
                    if (!StringUtils.isNullOrEmpty("网络错误，请重试")) {
                        ToastHelper.show("网络错误，请重试");
                    }
                }
            }

            @Override
            public void onResponse(BaseNBean<PayStatus> response) {
                // A null response, or any code other than 200, is dropped without feedback to the
                // user.
                if (response == null){
                    return;
                }
                if (response.getC() == 200) {
                    // The payload from getP() is read without a null check, so a 200 reply must
                    // carry one. When it is neither purchased nor needs VIP, nothing happens.
                    if (response.getP().isPurchased()) {
                        activity.openDetail(entity);
                    } else if (response.getP().needsVip()) {
                        DialogUtils.showCustomConfirm(activity, "成为VIP", "确定", "取消",
                                new VipConfirmListener(CartoonPayListener.this));
                    }
                }
            }
        });
    }

    @Override
    public void cancelListener() {

    }
}
