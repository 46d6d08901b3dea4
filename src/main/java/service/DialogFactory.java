/*
 * Keeps one Context and creates ConfirmAlertDialogs for it, one new dialog per call.
 */
package service;

import android.content.Context;

import com.obmetra.paradise.contract.imp.ConfirmAlertDialog;

/**
 * Builds the app's alert dialogs for one context.
 */
public class DialogFactory {
    public final Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    public ConfirmAlertDialog createConfirmDialog(String message) {
        return new ConfirmAlertDialog(context, message);
    }
}
