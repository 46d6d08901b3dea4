/*
 * Posted task that makes the given ad text view visible. It only changes visibility, so it must
 * run on the UI thread.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;
import android.widget.TextView;

public final class ShowAdTextRunnable implements Runnable {
    public final TextView textView;

    public ShowAdTextRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        int noFlag = AdActivity.NO_FLAG;
        this.textView.setVisibility(View.VISIBLE);
    }
}
