/*
 * Click listener that does nothing when a view is clicked.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
