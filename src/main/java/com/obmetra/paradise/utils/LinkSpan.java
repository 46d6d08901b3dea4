/*
 * Clickable span that, with its fields as initialised, draws its text bold. onClick forwards to
 * the listener only when it is non-null, and the colour is applied only when it is non-empty.
 */
package com.obmetra.paradise.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan  extends ClickableSpan {

    public final SpanUtils.OnSpanClickListener listener = null;
    public final String color = null;
    public final boolean bold = true;

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick2();
        }
    }

    /**
     * super.updateDrawState is not called, unlike in CallbackClickableSpan, so the default link
     * colour and underline are never applied to this span.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        String color = this.color;
        if (!TextUtils.isEmpty(color)) {
            ds.setColor(Color.parseColor(color));
        }
        if (bold) {
            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
