/*
 * Implements TextWatcher with all three callbacks empty, so attaching it to the nickname field
 * changes neither the text nor the submit button.
 */
package com.obmetra.paradise.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
