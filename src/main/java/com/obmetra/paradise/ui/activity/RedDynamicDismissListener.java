/*
 * Click handler that closes the activity's price popup by calling dismiss on pricePopup directly.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

/** 价格弹窗关闭监听器 */
public final class RedDynamicDismissListener implements View.OnClickListener {

    public final RedDynamicActivity activity;

    public RedDynamicDismissListener(RedDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pricePopup.dismiss();
    }
}
