/*
 * On a response with code 200 and a non-null payload while the session is active, shows the gift
 * panel as a bottom dialog and fills the gift adapter with the payload list. It then asks the gift
 * contract to load gifts into the panel through GiftRequestCallback. Errors are ignored.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.obmetra.paradise.contract.imp.GiftContractImp;
import com.obmetra.paradise.server.PUtilsImp;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import contract.GiftContract;
import dialog.BaseViewDialog;
import app.live.view.GiftPanelPresenter;
import liveview.GiftRequestCallback;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

class RoomInfoCallback extends Callback {

    public final LiveSession owner;

    public RoomInfoCallback(LiveSession session) {
        owner = session;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(Object o) {
        BaseModel response = (BaseModel) o;
        // Both the 200 code and a payload are required; any other response is dropped.
        if (response.getC() == 200 && response.getP() != null) {
            if (owner.isActive()) {
                GiftPanelPresenter giftHolder = owner.liveController.activity.giftHolder;
                View contentView = giftHolder.getContentView();
                // With no content view, no dialog is shown, but the gift list below is still
                // updated.
                if (contentView != null) {
                    Context context = giftHolder.context;
                    // A context that is not an Activity is accepted; an Activity context must not
                    // be destroyed.
                    if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                        // The dialog is built once and reused on later responses, which only reset
                        // its options and show it.
                        if (giftHolder.dialog == null) {
                            giftHolder.dialog = new BaseViewDialog<>(context, contentView);
                        }
                        giftHolder.dialog.setCanceledOnTouchOutside(true);
                        BaseViewDialog dialog = giftHolder.dialog;
                        dialog.gravity = Gravity.BOTTOM;
                        dialog.show();
                    }
                }
                // This is the same giftHolder that was read above.
                GiftPanelPresenter panel = owner.liveController.activity.giftHolder;
                // The payload is cast to a raw List, so a payload that is not a list throws
                // ClassCastException.
                List gifts = (List) response.getP();
                if (gifts != null) {
                    GiftPanelPresenter.GiftAdapter adapter = panel.adapter;
                    ArrayList items = adapter.items;
                    // Clearing first leaves only this response's gifts; an empty payload leaves
                    // the adapter empty.
                    items.clear();
                    if (gifts.size() > 0) {
                        items.addAll(gifts);
                    }
                    adapter.notifyDataSetChanged();
                    // After the list is shown, a further gift load is started for the same panel.
                    GiftContract contract = PUtilsImp.getGiftContract();
                    ((GiftContractImp) contract).loadGifts(new GiftRequestCallback(panel));
                }
            }
        }
    }
}
