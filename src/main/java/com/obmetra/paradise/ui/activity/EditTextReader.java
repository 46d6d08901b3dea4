/*
 * Holds a static helper that returns an EditText's current text as a String with leading and
 * trailing whitespace removed.
 */
package com.obmetra.paradise.ui.activity;

import android.widget.EditText;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.ListenerSet;

public final class EditTextReader implements ListenerSet.EventListener<Object> {

    public EditTextReader(AnalyticsListener.a_2 event, String value) {}

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    /**
     * Whitespace-only input yields an empty string, for example "  " gives "". The input must not
     * be null.
     */
    public static String getTrimmedText(EditText input) {
        return input.getText().toString().trim();
    }
}
