/*
 * Click listener whose handler is empty, so views it is attached to react to nothing.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

public final class EditInfoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Nothing happens on click.
    }
}
