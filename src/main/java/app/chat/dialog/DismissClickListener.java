/*
 * Click handler that only dismisses the given dialog and reports nothing, unlike
 * CancelClickListener2, which also notifies a ConfirmListener.
 */
package app.chat.dialog;

import android.view.View;

import dialog.BaseViewDialog;

public final class DismissClickListener implements View.OnClickListener {
        public final BaseViewDialog dialog;

        public DismissClickListener(BaseViewDialog baseViewDialog) {
            this.dialog = baseViewDialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
        }
    }
