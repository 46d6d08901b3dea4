/*
 * Helpers that build a SpannableStringBuilder with coloured or clickable ranges for a TextView.
 * setLinkText and setClickableSpan mark a prefix of the text. setHighlightedSpans marks every
 * occurrence of each listed word with a CallbackClickableSpan. setColoredSpan and setHighlightText
 * mark the first occurrence of one substring. Apart from setHighlightText, each method that adds a
 * clickable span also installs LinkMovementMethod, which a TextView needs before it routes taps to
 * spans.
 */
package com.obmetra.paradise.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.util.ArrayList;

public final class SpanUtils {



    /**
     * Click callback used by LinkSpan and setClickableSpan.
     */
    public interface OnSpanClickListener {
        void onClick2();
    }

    public static void setLinkText(TextView textView, String txt) {
        if (textView == null || txt == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        ClickableSpan span = new LinkSpan();
        // The span always covers the first three characters, so txt must be at least 3 characters
        // long or setSpan throws an IndexOutOfBoundsException.
        int len = 3;
        builder.setSpan(span, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    public static void setClickableSpan(TextView textView, String txt, String subTxt, String color, OnSpanClickListener listener) {
        if (textView == null || txt == null || subTxt == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        // The range is the first subTxt.length() characters from index 0, whether or not txt
        // really begins with subTxt. For example, txt "Agree to terms" with subTxt "Agree" marks
        // indices 0 to 5.
        int len = subTxt.length();
        builder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                listener.onClick2();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set and super is not called, so there is no underline. color
                // must be in a form Color.parseColor accepts, or drawing throws an
                // IllegalArgumentException.
                ds.setColor(Color.parseColor(color));
            }
        }, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    /**
     * Returns the builder without setting it on textView, so the caller must call setText. Returns
     * null when txt is null or empty or when texts is empty. With a non-null txt, a null texts
     * throws a NullPointerException.
     */
    public static SpannableStringBuilder setHighlightedSpans(TextView textView, String txt, ArrayList<String> texts, String color, @Nullable SimpleCallback callback) {

        int len = 0;
        if ((txt != null && texts.size() > 0) &&    StringUtils.nullToEmpty(txt).length()
                > 0) {


            len = texts.size();
            SpannableStringBuilder builder = new SpannableStringBuilder(txt);
            for (int index = 0; index < len; index++) {
                String str = texts.get(index);
                // An empty str is skipped, since indexOf would keep finding the same index and the
                // loop would never advance.
                if (!StringUtils.nullToEmpty(str).isEmpty()
                        && StringUtils.nullToEmpty(txt).contains(StringUtils.nullToEmpty(str))) {
                    int start = 0;
                    // The scan runs left to right and resumes at the end of each match, so
                    // overlapping matches are not marked. For example, "aaa" with "aa" marks only
                    // 0 to 2.
                    while (txt.indexOf(str, start) != -1) {
                        start = txt.indexOf(str, start);
                        int end = (start + str.length());
                        builder.setSpan(new    CallbackClickableSpan(callback, str, color), start,
                                end, 0);
                        start = end;
                    }
                }
            }

            // Installed here even though the text isn't set here, so the spans respond to taps
            // once the caller sets the returned builder.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return builder;


        }

        return null;

    }

    public static void setColoredSpan(TextView textView, String txt, String str, String color,
                                      @Nullable ClickableSpan span) {
        // Unless txt is non-empty and contains str, the plain txt is shown, with null shown as
        // empty. Only the first occurrence is marked: txt "read the terms" with str "terms" gives
        // start 9 and end 14.
        if (StringUtils.nullToEmpty(txt).contains(StringUtils.nullToEmpty(str))
                && StringUtils.nullToEmpty
                (txt).length() > 0) {
            int start = txt.indexOf(str);
            int len = str.length();
            int end = (start + len);
            SpannableStringBuilder builder = new SpannableStringBuilder(txt);
            if (StringUtils.nullToEmpty(color).length() > 0) {
                // Colours that don't start with '#' are skipped rather than parsed, so a name like
                // "red" leaves the text uncoloured.
                if (color.charAt(0) == '#') {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start,
                            end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // A span is attached only when one is passed; without it the text is just coloured.
            if (span != null) {
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(builder);
        } else {
            textView.setText(StringUtils.nullToEmpty(txt));
        }
    }




    /**
     * Shows txt with the first subTxt in it coloured and answering the given span (the whole text
     * plain when subTxt is not in it).
     */
    public static void setHighlightText(TextView textView, String txt, String subTxt, String color, ClickableSpan span) {
        // There are no null checks, so txt and subTxt must be non-null and color must parse.
        // LinkMovementMethod isn't installed here, so the span responds to taps only if the caller
        // installs it.
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        int start = txt.indexOf(subTxt);
        if (start >= 0) {
            builder.setSpan(span, start, start + subTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + subTxt.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}
