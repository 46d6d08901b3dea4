/*
 * Returns an input's text trimmed, or an empty string when the field or its text is null, so
 * callers can test for emptiness without null checks.
 */
package com.obmetra.paradise.ui.activity;

import android.widget.EditText;

/**
 * Reads input fields the way the forms check them: null-safe and trimmed.
 */
public final class EditTextHelper {

    public static String getTrimmedText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }
}
