/*
 * A LinearLayout that builds and holds a single numeric password EditText capped at six
 * characters. A TextWatcher reports the whole entry to the listener each time the text reaches
 * exactly six characters. The listener is a Refreshable, whose payWithPassword receives the
 * password as a String. Nothing is sent before the listener is set.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The pay password field: six digits, hidden as typed; when the sixth is typed the listener gets
 * the password.
 */
public class SecurityPasswordEditText extends LinearLayout {
    public static final int PASSWORD_LENGTH = 6;

    /**
     * Public so callers can reach the field itself, for example to clear it after a failed
     * payment.
     */
    public final EditText input;
    private Refreshable listener;

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        // The number class brings up a digit keyboard, and the password variation masks what is
        // typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at six characters, so the length check below can never see
        // more than six.
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setGravity(Gravity.CENTER);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters. Deleting one and typing
                // another sends the password again.
                if (s.length() == PASSWORD_LENGTH && listener != null) {
                    listener.payWithPassword(s.toString());
                }
            }
        });
    }

    public void setSecurityEditCompileListener(Refreshable listener) {
        this.listener = listener;
    }
}
