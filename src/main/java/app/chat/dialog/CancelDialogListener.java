/*
 * A click dismisses the dialog and then notifies the confirm listener through cancelListener, in
 * that order, whichever view was clicked.
 */
package app.chat.dialog;

import android.view.View;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class CancelDialogListener implements View.OnClickListener {
    public final BaseViewDialog dialog;
    public final DialogUtils.ConfirmListener listener;

    public CancelDialogListener(BaseViewDialog dialog, DialogUtils.ConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        listener.cancelListener();
    }
}
