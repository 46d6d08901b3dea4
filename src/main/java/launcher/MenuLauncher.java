/*
 * Builds a dialog around a view the options' binder creates, and lets the binder wire that dialog.
 * The dialog sits at the bottom and cancels on an outside touch. It is then shown and returned to
 * the caller. createView runs before bindView, so bindView can rely on the content already
 * existing.
 */
package launcher;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import binder.ViewBinder;
import dialog.BaseViewDialog;
import options.MenuOptions;

/**
 * Shows a menu as a dialog at the bottom of the screen, its content made and wired by the options'
 * binder.
 */
public final class MenuLauncher {
    private MenuLauncher() {
    }

    public static BaseViewDialog<View> show(Activity activity, MenuOptions options) {
        // options.listener must be set, or createView below throws NullPointerException.
        ViewBinder binder = options.listener;
        // The container is both the parent given to createView and the dialog's whole content.
        FrameLayout container = new FrameLayout(activity);
        container.addView(binder.createView(container));
        BaseViewDialog<View> dialog = new BaseViewDialog<>(activity, (View) container);
        dialog.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
        binder.bindView(dialog);
        dialog.show();
        return dialog;
    }
}
