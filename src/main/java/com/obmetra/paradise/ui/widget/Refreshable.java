package com.obmetra.paradise.ui.widget;

/**
 * Marker interface with no members.
 */
public interface Refreshable {
}
