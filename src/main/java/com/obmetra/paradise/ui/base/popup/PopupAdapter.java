/*
 * Two-step contract for popup content: createView builds the view inside the dialog's root, and
 * bind then receives the dialog itself.
 */
package com.obmetra.paradise.ui.base.popup;

import android.view.View;
import android.view.ViewGroup;

import com.obmetra.paradise.ui.widget.dialog.PopupDialog;

/**
 * The content of a PopupDialog: makes its view, then binds it once the dialog holds it.
 */
public interface PopupAdapter {
    View createView(ViewGroup rootView);

    void bind(PopupDialog<View> dialog);
}
