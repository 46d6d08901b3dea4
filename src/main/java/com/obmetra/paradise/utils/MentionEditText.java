/*
 * Extends the app-compat input so that every "@name" mention is coloured and the mentions can be
 * read back. A TextWatcher recolours after every edit by clearing all foreground colour spans and
 * adding one span per pattern match in mentionTextColor. getAtList scans the text with the same
 * pattern, and getMentions returns a copy of that list.
 */
package com.obmetra.paradise.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An input whose "@name" mentions are coloured and can be listed.
 */
public class MentionEditText extends AppCompatEditText {
    private static final Pattern MENTION = Pattern.compile("@[^\\s@]+");
    private int mentionTextColor = Color.BLUE;

    public MentionEditText(Context context) {
        this(context, null);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only spans change here, not characters, so recolouring does not call the watcher
                // again.
                colorMentions(s);
            }
        });
    }

    public void setMentionTextColor(int color) {
        mentionTextColor = color;
        // Recolours the current text at once instead of waiting for the next edit.
        colorMentions(getText());
    }

    /** The mentions in the text as a list the release presenter takes. */
    public ArrayList<String> getMentions() {
        return new ArrayList<>(getAtList());
    }

    /** The mentions in the text, "@" included, in order. */
    public ArrayList<String> getAtList() {
        ArrayList<String> list = new ArrayList<>();
        // A null text is scanned as empty, giving an empty list.
        Matcher m = MENTION.matcher(getText() == null ? "" : getText());
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }

    private void colorMentions(Editable text) {
        if (text == null) {
            return;
        }
        // Every foreground colour span is cleared first, so text that stopped being a mention, for
        // example after its "@" is deleted, loses its colour. Spans of that type added any other
        // way are removed as well.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        Matcher m = MENTION.matcher(text);
        while (m.find()) {
            // EXCLUSIVE_EXCLUSIVE keeps characters typed at a span's edges out of it; the next
            // pass rebuilds every span from the matches anyway.
            text.setSpan(new ForegroundColorSpan(mentionTextColor), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
