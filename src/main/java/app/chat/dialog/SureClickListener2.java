/*
 * Click handler for a confirm dialog's confirm button: it dismisses the dialog and only then calls
 * sureListener, mirroring CancelClickListener2, which does the same with cancelListener.
 */
package app.chat.dialog;

import android.view.View;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class SureClickListener2 implements View.OnClickListener {
        public final DialogUtils.ConfirmListener listener2;
        public final BaseViewDialog dialog2;

        public SureClickListener2(BaseViewDialog baseViewDialog, DialogUtils.ConfirmListener listener) {
            this.listener2 = listener;
            this.dialog2 = baseViewDialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog2.dismiss();
            this.listener2.sureListener();
        }
    }
