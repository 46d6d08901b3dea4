/*
 * Lets the group-info screen set a paid group's fee. It shows the price picker filled from
 * FeeOptionsProvider, and when an item is chosen it updates the visible label and sends the new
 * fee through the presenter.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import app.adapter.PickPriceAdapter;
import dialog.DialogUtils;

import java.util.ArrayList;

public final class FeePickClickListener implements View.OnClickListener {
    public final GroupInfoActivity activity;

    public FeePickClickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<PickPriceAdapter.PickPriceItem> options = FeeOptionsProvider.createFeeOptions();
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public final void onResult(@Nullable int requestCode, @Nullable Object data, @Nullable int windowId) {
                // The picker must return a PickPriceItem as data; the request code and window id
                // are ignored.
                PickPriceAdapter.PickPriceItem item = (PickPriceAdapter.PickPriceItem) data;
                // Picking "49" shows 49乐币 on the label and calls updateField("fee", "49").
                activity.priceAction.setTipsText(item.name + "乐币");
                activity.presenter.updateField("fee", item.name);
            }
        };
        DialogUtils.showPriceSelect(activity, options, callback);
    }
}
