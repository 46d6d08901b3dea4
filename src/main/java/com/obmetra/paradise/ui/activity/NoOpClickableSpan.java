/*
 * Clickable span whose click does nothing, so text can be styled as a span without any action
 * attached.
 */
package com.obmetra.paradise.ui.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class NoOpClickableSpan extends ClickableSpan {
    public NoOpClickableSpan() {
    }

    @Override
    public final void onClick(@NonNull View widget) {
    }
}
