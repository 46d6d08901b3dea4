/*
 * Click listener that closes the advert screen by finishing the activity it was built with,
 * whichever view was clicked.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class AdCloseClickListener implements View.OnClickListener {

    public final AdActivity adActivity;

    public AdCloseClickListener(AdActivity adActivity) {
        this.adActivity = adActivity;
    }

    @Override
    public void onClick(View v) {
        adActivity.finish();
    }
}
