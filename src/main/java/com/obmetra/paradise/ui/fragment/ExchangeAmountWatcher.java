/*
 * Restyles the ConvertCookieFragment submit button each time the amount text changes, reading the
 * input field rather than the callback's arguments.
 */
package com.obmetra.paradise.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;

public final class ExchangeAmountWatcher implements TextWatcher {
    public final ConvertCookieFragment fragment;

    public ExchangeAmountWatcher(ConvertCookieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is skipped, so the button keeps whatever look it had.
        if (!TextUtils.isEmpty(fragment.cookieInput.getText().toString())) {
            int enterCookie = StringUtils.stringToInt(fragment.cookieInput.getText().toString());
            // The inactive look is chosen only while maxExchange is 0 and the amount is above it,
            // for example maxExchange 0 with input "5". Any other amount gets the active look.
            if (enterCookie > fragment.maxExchange && fragment.maxExchange == ConvertCookieFragment.DEFAULT_COOKIE) {
                fragment.submitButton.setBackgroundResource(R.drawable.bt_submit_no);
            } else {
                fragment.submitButton.setBackgroundResource(R.drawable.bt_submit_cookie);
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
