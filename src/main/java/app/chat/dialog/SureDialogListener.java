/*
 * Always dismisses the dialog before calling the confirm listener's sureListener, so the confirm
 * handler never runs with the dialog still open.
 */
package app.chat.dialog;

import android.view.View;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class SureDialogListener implements View.OnClickListener {
    public final BaseViewDialog dialog;
    public final DialogUtils.ConfirmListener listener;

    public SureDialogListener(BaseViewDialog dialog, DialogUtils.ConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        listener.sureListener();
    }
}
