package com.obmetra.paradise.chat.group;

import android.view.View;

/**
 * Click handler that deliberately does nothing, for views that must consume a click without acting
 * on it.
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // No operation
    }
}
