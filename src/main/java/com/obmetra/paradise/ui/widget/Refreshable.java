package com.obmetra.paradise.ui.widget;

/**
 * Told the password once the user has typed all of it (SecurityPasswordEditText).
 */
public interface Refreshable {
    void payWithPassword(String password);
}
