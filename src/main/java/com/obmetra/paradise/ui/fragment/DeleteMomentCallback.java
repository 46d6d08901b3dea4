/*
 * Handles the server reply to deleting a square moment and, on success, drops that moment from the
 * SquareFragment list and adapter. A non-empty message is shown as a toast instead, and network
 * errors are ignored.
 */
package com.obmetra.paradise.ui.fragment;

import android.text.TextUtils;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

class DeleteMomentCallback extends Callback<BaseModel<ResultBean>> {
    public final SquareFragment fragment;
    public final int position;
    private final Object item;

    public DeleteMomentCallback(SquareFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        // Captured at construction, so position must be in range of squareList when the callback
        // is created.
        this.item = fragment.squareList.get(position);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel model = (BaseModel) response;
        if (!TextUtils.isEmpty(model.getM())) {
            ToastHelper.show("" + model.getM());
        } else {
            if (((ResultBean) model.getP()).isResult()) {
                // Removes the item captured when the menu opened, so a shifted list loses the
                // right row.
                fragment.squareList.remove(item);
                // remove(Object) drops the first equal element and does nothing if the item is
                // already gone. The adapter is then pointed at the list again and redrawn.
                fragment.adapter.items = fragment.squareList;
                fragment.adapter.refreshList();
            }
        }
    }
}
