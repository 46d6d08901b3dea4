/*
 * Dismisses the dialog first, then forwards the same click, with the same view, to the wrapped
 * listener when one was given. With a null listener the click only closes the dialog.
 */
package app.chat.dialog;

import android.view.View;

import app.chat.adapter.InfoClickListener;
import dialog.BaseViewDialog;

public final class ExtraClickListener implements View.OnClickListener {
    public final BaseViewDialog dialog;
    public final View.OnClickListener clickListener;

    public ExtraClickListener(BaseViewDialog dialog, InfoClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        View.OnClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
