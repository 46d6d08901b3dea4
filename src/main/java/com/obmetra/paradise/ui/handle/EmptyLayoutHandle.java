/*
 * Holds the single view used as a screen's empty page; the reference is fixed once the handle is
 * built.
 */
package com.obmetra.paradise.ui.handle;

import android.view.View;

/**
 * The empty page laid over a screen's content (hidden until shown).
 */
public class EmptyLayoutHandle {
    public final View emptyView;

    public EmptyLayoutHandle(View emptyView) {
        this.emptyView = emptyView;
    }
}
