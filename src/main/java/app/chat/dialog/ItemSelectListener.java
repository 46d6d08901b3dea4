/*
 * Click handler for one option in a selection dialog: it reads the option's index from the clicked
 * view's tag, reports it to the SelectListener if one is set, then dismisses the dialog.
 */
package app.chat.dialog;

import android.view.View;

import dialog.BaseViewDialog;
import dialog.DialogUtils;

public final class ItemSelectListener implements View.OnClickListener {

        public final DialogUtils.SelectListener listener;
        public final BaseViewDialog dialog;

        public ItemSelectListener(DialogUtils.SelectListener listener, BaseViewDialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The view's tag must be an Integer; a null tag throws on unboxing.
                listener.onItemSelected((Integer) v.getTag());
            }
            dialog.dismiss();
        }
    }
