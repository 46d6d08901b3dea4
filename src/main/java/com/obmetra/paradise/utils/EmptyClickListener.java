package com.obmetra.paradise.utils;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Consumes the click so it does not pass through
    }
}
