/*
 * Click handler for the box screen that forwards each click to the activity's presenter by calling
 * onReady, and ignores the click while the presenter is still null.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

/** 盒子点击监听器 */
public final class BoxActionClickListener implements View.OnClickListener {

    public final BoxActivity activity;

    public BoxActionClickListener(BoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.presenter != null) activity.presenter.onReady();
    }
}
