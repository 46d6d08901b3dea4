package com.obmetra.paradise.ui.activity;

import android.view.View;

/**
 * Click listener whose onClick ignores the view and has no effect.
 */
public final class NoopClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {}
}
