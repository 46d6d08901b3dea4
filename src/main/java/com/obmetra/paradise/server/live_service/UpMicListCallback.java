/*
 * Handles the HTTP reply that carries a list of goods for the recharge dialog of a LiveController.
 * On a 200 code with a payload, it shows the dialog unless the dialog's context is a destroyed
 * Activity. The dialog is created on first use and reused afterwards. It then replaces the adapter
 * items with the goods, refreshes the adapter, and requests user info with a GoldInfoCallback
 * bound to the dialog.
 */
package com.obmetra.paradise.server.live_service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obmetra.paradise.contract.imp.UserInfoRequester;
import com.obmetra.paradise.server.PUtilsImp;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import dialog.BaseViewDialog;
import okhttp3.Call;
import app.live.spectator.GoldInfoCallback;
import app.live.spectator.RechargeDialog;

import java.util.ArrayList;
import java.util.List;

class UpMicListCallback extends Callback<BaseModel> {
    public final LiveController owner;

    public UpMicListCallback( LiveController owner){
        super();

        this.owner = owner;
    }
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel params) {
        if(params.getC() == 200&& params.getP() != null) {
            List goods = (List) params.getP();
            RechargeDialog rechargeDialog = owner.rechargeDialog;
            View contentView = rechargeDialog.contentView;
            // Without a content view no dialog is shown, but the goods list below is still
            // refreshed.
            if(contentView != null){
                Context context = rechargeDialog.context;
                //宿主Activity已销毁时不弹出
                if(!(context instanceof Activity) || !((Activity) context).isDestroyed()){
                    if(rechargeDialog.dialog == null){
                        rechargeDialog.dialog = new BaseViewDialog<>(context, contentView);
                    }
                    rechargeDialog.dialog.setCanceledOnTouchOutside(true);
                    BaseViewDialog dialog = rechargeDialog.dialog;
                    dialog.gravity = 80;
                    dialog.show();
                }
            }
            if(goods != null){
                ArrayList items = rechargeDialog.adapter.items;
                // Items are cleared even when the goods list is empty, so an empty payload leaves
                // the dialog with no entries.
                items.clear();
                if(goods.size() > 0){
                    items.addAll(goods);
                }
                rechargeDialog.adapter.refresh();
                ((UserInfoRequester) PUtilsImp.getContractProvider()).getUserInfo(new GoldInfoCallback(rechargeDialog));
            }
        }
    }
}
