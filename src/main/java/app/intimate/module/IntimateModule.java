/*
 * Builds IntimateAlertDialog instances for one stored context; each call makes a new dialog and
 * nothing is cached.
 */
package app.intimate.module;

import android.content.Context;

import com.obmetra.paradise.contract.imp.IntimateAlertDialog;

/**
 * Builds the allow/clean alert dialogs for one context.
 */
public class IntimateModule {
    public final Context context;

    public IntimateModule(Context context) {
        this.context = context;
    }

    /**
     * Same as createDialog, under a second name.
     */
    public IntimateAlertDialog showIntimateDialog(String message) {
        return createDialog(message);
    }

    /** The dialog that previews a close code's owner before binding (its message hidden). */
    public IntimateAlertDialog intimateDialog() {
        // Passes an empty message to createDialog.
        return createDialog("");
    }

    public IntimateAlertDialog createDialog(String message) {
        return new IntimateAlertDialog(context, message);
    }
}
