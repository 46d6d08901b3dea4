/*
 * Click handler for a confirm dialog's cancel button: it dismisses the dialog first and only then
 * calls cancelListener on the ConfirmListener, so the listener runs after the dialog is closed.
 */
package app.chat.dialog;

import android.view.View;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class CancelClickListener2 implements View.OnClickListener {
        public final BaseViewDialog dialog;
        public final DialogUtils.ConfirmListener listener;

        public CancelClickListener2(BaseViewDialog baseViewDialog, DialogUtils.ConfirmListener listner) {
            this.dialog = baseViewDialog;
            this.listener = listner;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
            this.listener.cancelListener();
        }
    }
