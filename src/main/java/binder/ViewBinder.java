/*
 * A two-step contract: createView builds the content inside the container, then bindView gets the
 * dialog once it exists.
 */
package binder;

import android.view.View;
import android.widget.FrameLayout;

import dialog.BaseViewDialog;

/**
 * Supplies the content of a menu dialog: createView makes the view for the container, bindView
 * wires it once the dialog holding it exists.
 */
public interface ViewBinder {
    View createView(FrameLayout container);

    void bindView(BaseViewDialog<View> holder);
}
