/*
 * Dismiss listener for a selection dialog: whenever the dialog is dismissed, it reports cancel to
 * the SelectListener if one is set, and then calls dismiss on the dialog as well.
 */
package app.chat.dialog;

import android.content.DialogInterface;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class DismissCancelListener implements DialogInterface.OnDismissListener {
        public final DialogUtils.SelectListener listener;
        public final BaseViewDialog dialog;

        public DismissCancelListener(DialogUtils.SelectListener listener, BaseViewDialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public final void onDismiss(DialogInterface DialogInterface) {
            if (this.listener != null) {
                this.listener.cancel();
            }
            this.dialog.dismiss();
        }
    }
