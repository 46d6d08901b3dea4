/*
 * Clickable span that reports its own text to a callback when tapped. When its colour string
 * starts with '#', it draws in that colour without an underline.
 */
package com.obmetra.paradise.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class   CallbackClickableSpan  extends ClickableSpan {

    public final String text;
    public final String color;


    public final SimpleCallback callback;

    public    CallbackClickableSpan(SimpleCallback callback, String text, String color) {
        this.callback = callback;
        this.text = text;
        this.color = color;
    }
    @Override
    public void onClick(@NonNull View widget) {
        // The span's text is passed as the data with code 0 and assistant 0, so one shared
        // callback can tell which highlighted word was tapped.
        this.callback.onResult(0, this.text, 0);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        String color = this.color;
        // Colours that are empty or don't begin with '#' are ignored, which keeps the default link
        // colour and underline set by super. For example, "#FF0000" draws red with no underline.
        if (StringUtils.nullToEmpty(color).length() > 0) {
            if (color.charAt(0) == '#') {
                ds.setColor(Color.parseColor(color));
                ds.setUnderlineText(false);
            }
        }
    }
}
