/*
 * Handles a price picked in the red-dynamic price popup. It stores the price and its id on the
 * activity, shows the price with the "乐币/部" suffix, and closes the popup when one exists.
 */
package com.obmetra.paradise.ui.activity;

import app.adapter.RedPriceAdapter;

/** 价格弹窗选择价格回调 */
public final class PricePopupSelectListener implements RedPriceAdapter.PriceSelectListener {

    public final RedDynamicActivity activity;

    public PricePopupSelectListener(RedDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPriceSelected(int price, int priceId) {
        // 获取选择价格id
        activity.videoPriceId = priceId;
        // 获取选择价格
        activity.videoPrice = price;
        // 设置红动态价格
        activity.videoPriceView.setText(activity.videoPrice + "乐币/部");
        // For example, price 30 shows "30乐币/部". The popup is only dismissed when pricePopup is
        // non-null.
        if (activity.pricePopup != null) activity.pricePopup.dismiss();
    }
}
